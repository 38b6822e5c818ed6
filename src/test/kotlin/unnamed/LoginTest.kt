package unnamed

import backend.Auth
import backend.Backend
import ir.gallerex.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment

class LoginTest : AppTest() {
    @Test
    fun loginWithPasswordStoresTheSessionAndCompletes() {
        Backend.start()
        // A device without biometrics: the login completes without offering biometric login.
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        Auth.users["09120000001"] = Auth.User("09120000001", "secret-pass", "R1").apply { firstName = "Sara" }
        val vm = loginViewModel(true)
        vm.onEvent(CredentialsAction("۰۹۱۲۰۰۰۰۰۰۱", "secret-pass"))
        settle(300) { vm.mutableState.value.loginCompleted }
        assertTrue(vm.mutableState.value.toString(), vm.mutableState.value.loginCompleted)
        val store = KoinJavaComponent.get<AppConfigStore>(AppConfigStore::class.java)
        assertTrue(runBlocking { store.accessToken() }.isNotEmpty())
    }

    @Test
    fun aWrongPasswordMarksTheLoginFailed() {
        Backend.start()
        Auth.users["09120000002"] = Auth.User("09120000002", "right-pass", "R2")
        val vm = loginViewModel(true)
        vm.onEvent(CredentialsAction("09120000002", "wrong-pass"))
        settle(300) { vm.mutableState.value.isLoginFailed }
        assertTrue(vm.mutableState.value.isLoginFailed)
        assertEquals(false, vm.mutableState.value.isLoading)
    }
}
