/*
 * Runs the app's biometric flows end to end under Robolectric: activation from the signed-in home
 * page, the offer made after a password login, login with a fingerprint, and deactivation. Before
 * each test, device() swaps in the in-memory key store, makes the shadowed manager report that
 * biometrics can be used, and seeds one backend user. Each flow reaches a system prompt, which
 * answerPrompt answers by taking the callback straight from androidx.biometric's fragment. So the
 * call that opens a prompt must come before answerPrompt. Results are read from the backend's
 * Auth.users record, whose publicKey is set by activation, and from the access token in
 * AppConfigStore.
 */
package unnamed

import android.hardware.biometrics.BiometricManager
import android.webkit.WebView
import androidx.biometric.BiometricPrompt
import backend.Auth
import backend.Backend
import ir.gallerex.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

class BiometricTest : AuthScreensTest() {
    private val phone = "09120000077"

    @Before
    fun device() {
        // Must run before any key is made, so the app's key pair lands in the fresh in-memory
        // pairs map, which aSignatureByAnotherKeyIsRefusedAtLogin later overwrites.
        TestKeyStore.install()
        val manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
        // Makes the shadowed framework BiometricManager report that authentication is possible.
        Shadow.extract<ShadowBiometricManager>(manager).setCanAuthenticate(true)
        Backend.start()
        Auth.users[phone] = Auth.User(phone, "pass-77", "R77")
    }

    /**
     * The callback answered last; answerPrompt waits for a callback that is not this same object,
     * so a second prompt in one test is not mistaken for the first one still held by the fragment.
     */
    private var answered: Any? = null

    /** The next prompt on screen: the user's finger is accepted ([accept]) or the prompt is dismissed. */
    private fun answerPrompt(accept: Boolean) {
        var callback: BiometricPrompt.AuthenticationCallback? = null
        var crypto: Any? = null
        settle {
            // Returns false until the androidx BiometricFragment is attached under its library
            // tag, so settle keeps waiting while the prompt is not yet shown.
            val fragment = activity.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") ?: return@settle false
            // The fragment's view model is private, so reflection reads mViewModel and calls its
            // getClientCallback and getCryptoObject to get what the app handed to the prompt.
            val model = fragment.javaClass.getDeclaredField("mViewModel").apply { isAccessible = true }.get(fragment)
            fun modelCall(name: String) = model.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(model)
            callback = modelCall("getClientCallback") as BiometricPrompt.AuthenticationCallback?
            crypto = modelCall("getCryptoObject")
            callback != null && callback !== answered
        }
        answered = callback
        if (accept) {
            // AuthenticationResult's constructor is not public, so reflection builds one carrying
            // the prompt's own crypto object; after success the app gets back what it gave the
            // prompt.
            val result = BiometricPrompt.AuthenticationResult::class.java.getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.javaPrimitiveType)
                .apply { isAccessible = true }.newInstance(crypto, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
            callback!!.onAuthenticationSucceeded(result)
        } else {
            // The message "cancelled" is what aRefusedPromptFailsTheActivation looks for in the
            // page's reply.
            callback!!.onAuthenticationError(BiometricPrompt.ERROR_USER_CANCELED, "cancelled")
        }
    }

    /** Signed in at home, the page asks to activate biometrics and the prompt is answered: the page and its reply. */
    private fun activate(accept: Boolean): Pair<WebView, String> {
        val webView = home(signIn(phone, "pass-77").first)
        // post only sends the call and returns its id; the reply comes once the prompt is
        // answered, so the id is kept and read after answerPrompt.
        val activation = post(webView, "auth.active-biometric")
        answerPrompt(accept)
        return webView to reply(webView, activation)
    }

    /** A biometric login from the login screen, its prompt accepted. */
    private fun biometricLogin(): LoginViewModel = loginViewModel().also {
        it.onEvent(BiometricAction())
        answerPrompt(accept = true)
    }

    @Test
    fun activateSignOutLogInWithBiometricsAndDeactivate() {
        val (webView, activated) = activate(accept = true)
        assertTrue(activated, """"status":200""" in activated && """"success":true""" in activated)
        assertTrue(Auth.users[phone]!!.publicKey != null)

        call(webView, "ui.signout")
        val store = KoinJavaComponent.get<AppConfigStore>(AppConfigStore::class.java)
        // Sign-out is checked by the stored access token becoming empty, so that the later
        // non-empty token can only come from the biometric login.
        settle { runBlocking { store.accessToken() }.isEmpty() }

        biometricLogin()
        settle { runBlocking { store.accessToken() }.isNotEmpty() }
        val token = runBlocking { store.accessToken() }
        assertNotEquals("", token)

        // The same WebView from before sign-out makes the call, now with the token the biometric
        // login stored.
        val deactivation = call(webView, "auth.deactivate-biometric")
        assertTrue(deactivation, """"success":true""" in deactivation)
        assertNull(Auth.users[phone]!!.publicKey)
    }

    @Test
    fun aPasswordLoginOffersBiometricsAndTheAcceptedOfferTurnsThemOnBeforeHome() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await(Res.string.registration_mobile_number)
        tap(Res.string.registration_login)
        await(Res.string.registration_login_title)
        type(Res.string.registration_mobile_number, phone)
        type(Res.string.registration_password, "pass-77")
        tap(Res.string.registration_login)
        // The offer after a password login is recognised by its later text; confirm accepts it and
        // opens the prompt that answerPrompt takes.
        await(Res.string.registration_later_plain)
        tap(Res.string.confirm)
        answerPrompt(accept = true)
        awaitHome()
        assertTrue(Auth.users[phone]!!.publicKey != null)
    }

    @Test
    fun aRefusedPromptFailsTheActivation() {
        val (_, refused) = activate(accept = false)
        assertTrue(refused, """"status":400""" in refused && "cancelled" in refused)
        assertNull(Auth.users[phone]!!.publicKey)
    }

    @Test
    fun aSignatureByAnotherKeyIsRefusedAtLogin() {
        activate(accept = true)
        // The device's key is replaced by one the server doesn't know.
        java.security.KeyPairGenerator.getInstance("EC", "AndroidKeyStore").apply {
            // TestKeyStore's Generator stores the new pair in pairs under "biometric_login_key",
            // replacing any pair kept there under that alias.
            initialize(android.security.keystore.KeyGenParameterSpec.Builder("biometric_login_key", 12)
                .setAlgorithmParameterSpec(java.security.spec.ECGenParameterSpec("secp256r1")).build())
        }.generateKeyPair()
        val vm = biometricLogin()
        // The refused signature is expected to end in the error dialog and not in a completed
        // login.
        settle { vm.mutableState.value.showBiometricErrorDialog }
        assertTrue(vm.mutableState.value.toString(), vm.mutableState.value.showBiometricErrorDialog)
        assertEquals(false, vm.mutableState.value.loginCompleted)
    }
}
