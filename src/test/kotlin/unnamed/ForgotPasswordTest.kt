package unnamed

import backend.Auth
import backend.Backend
import ir.gallerex.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

class ForgotPasswordTest : AppTest() {
    private val vm by lazy { loginViewModel(registered = true) }

    private fun awaitState(until: (AuthState) -> Boolean) = awaitState(vm, until)

    @Test
    fun aForgottenPasswordIsReplacedWithTheCodeSentToThePhone() {
        Backend.start()
        val phone = "09121112233"
        Auth.users[phone] = Auth.User(phone, "old-password", "R3")
        vm.onEvent(OpenForgotPasswordAction)
        awaitState { it.screen == AuthScreen.FORGOT_PASSWORD }
        vm.onEvent(ForgotPasswordAction(phone))
        awaitState { it.screen == AuthScreen.FORGET_PASSWORD_VERIFY_OTP }
        val code = Auth.sentCodes.getValue(phone)
        vm.onEvent(VerifyOtpAction(code, phone))
        awaitState { it.screen == AuthScreen.FORGET_PASSWORD_SET_PASSWORD }
        vm.onEvent(ChangePasswordAction(phone, code, "new-password-1"))
        awaitState { it.screen == AuthScreen.LOGIN }
        assertEquals("new-password-1", Auth.users.getValue(phone).password)
    }

    @Test
    fun anUnknownNumberGetsNoCode() {
        Backend.start()
        vm.onEvent(ForgotPasswordAction("09129998877"))
        awaitState { it.showError }
        assertEquals(null, Auth.sentCodes["09129998877"])
    }
}
