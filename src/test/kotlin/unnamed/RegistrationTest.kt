package unnamed

import backend.Auth
import backend.Backend
import ir.gallerex.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent

class RegistrationTest : AppTest() {
    private val vm by lazy { loginViewModel(registered = false) }

    private fun awaitState(until: (AuthState) -> Boolean) = awaitState(vm, until)

    @Test
    fun signUpGoesFromTheMobileNumberThroughTheCodeAndPasswordToTheIdentityCheck() {
        Backend.start()
        val phone = "09351234567"
        assertEquals(AuthScreen.SIGN_UP, vm.mutableState.value.screen)
        vm.onEvent(SignUpAction(phone, ""))
        awaitState { it.screen == AuthScreen.SIGN_UP_VERIFY_OTP }
        val code = Auth.sentCodes.getValue(phone)

        vm.onEvent(VerifyOtpAction(code, phone))
        awaitState { it.screen == AuthScreen.SIGN_UP_SET_PASSWORD }

        vm.onEvent(ResetPasswordAction(phone, "a-long-password"))
        val store = KoinJavaComponent.get<AppConfigStore>(AppConfigStore::class.java)
        // The new account's session is stored just after the screen moves on.
        awaitState { it.screen == AuthScreen.SIGN_UP_KYC_CHECK && (kotlinx.coroutines.runBlocking { store.readLastSession() } as String).isNotEmpty() }
        assertEquals("a-long-password", Auth.users.getValue(phone).password)

        vm.onEvent(LaunchAction("1990", "0012345678"))
        awaitState { it.screen == AuthScreen.SIGN_UP_KYC_SUCCESS }
        assertEquals("0012345678", Auth.users.getValue(phone).nationalId)
    }

    @Test
    fun aWrongCodeKeepsTheCodeScreenWithAnError() {
        Backend.start()
        vm.onEvent(SignUpAction("09351230000", ""))
        awaitState { it.screen == AuthScreen.SIGN_UP_VERIFY_OTP }
        vm.onEvent(VerifyOtpAction("000000", "09351230000"))
        awaitState { it.isError }
        assertEquals(AuthScreen.SIGN_UP_VERIFY_OTP, vm.mutableState.value.screen)
        assertTrue(!vm.mutableState.value.isLoading)
    }

    @Test
    fun anAlreadyRegisteredNumberIsReportedAsSuch() {
        Backend.start()
        Auth.users["09351239999"] = Auth.User("09351239999", "existing-pass", "R9")
        vm.onEvent(SignUpAction("09351239999", ""))
        awaitState { it.isAlreadyRegistered }
        assertEquals(AuthScreen.SIGN_UP, vm.mutableState.value.screen)
    }
}
