package unnamed

import backend.Auth
import backend.Backend
import ir.gallerex.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

class ForgotPasswordTest : AppTest() {
    private val vm by lazy { KoinJavaComponent.get<LoginViewModel>(LoginViewModel::class.java, null) { parametersOf(true) } }

    /** Runs the app until the auth state satisfies [until]; fails with the state when it never does. */
    private fun awaitState(until: (AuthState) -> Boolean) {
        settle { until(vm.mutableState.value) }
        if (!until(vm.mutableState.value)) throw AssertionError(vm.mutableState.value.toString())
    }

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
