package unnamed

import android.os.Looper
import backend.Auth
import backend.Backend
import ir.gallerex.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf

class ForgotPasswordTest : AppTest() {
    private val vm by lazy { KoinJavaComponent.get<LoginViewModel>(LoginViewModel::class.java, null) { parametersOf(true) } }

    private fun settle(until: (AuthState) -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (until(vm.mutableState.value)) return
            Thread.sleep(10)
        }
        throw AssertionError(vm.mutableState.value.toString())
    }

    @Test
    fun aForgottenPasswordIsReplacedWithTheCodeSentToThePhone() {
        Backend.start()
        val phone = "09121112233"
        Auth.users[phone] = Auth.User(phone, "old-password", "R3")
        vm.onEvent(OpenForgotPasswordAction)
        settle { it.screen == AuthScreen.FORGOT_PASSWORD }
        vm.onEvent(ForgotPasswordAction(phone))
        settle { it.screen == AuthScreen.FORGET_PASSWORD_VERIFY_OTP }
        val code = Auth.sentCodes.getValue(phone)
        vm.onEvent(VerifyOtpAction(code, phone))
        settle { it.screen == AuthScreen.FORGET_PASSWORD_SET_PASSWORD }
        vm.onEvent(ChangePasswordAction(phone, code, "new-password-1"))
        settle { it.screen == AuthScreen.LOGIN }
        assertEquals("new-password-1", Auth.users.getValue(phone).password)
    }

    @Test
    fun anUnknownNumberGetsNoCode() {
        Backend.start()
        vm.onEvent(ForgotPasswordAction("09129998877"))
        settle { it.showError }
        assertEquals(null, Auth.sentCodes["09129998877"])
    }
}
