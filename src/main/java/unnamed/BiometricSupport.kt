package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Where the biometric prompt finds the activity to show over. */
interface ActivityHolder

/** The app's current activity: the last one resumed, until it pauses. */
class CurrentActivityHolder(application: Application) : ActivityHolder, Application.ActivityLifecycleCallbacks {
    var activity: FragmentActivity? = null
        private set

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        this.activity = activity as? FragmentActivity
    }

    override fun onActivityPaused(activity: Activity) {
        if (this.activity === activity) this.activity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}

/** What the prompt shows, and the keystore alias of the key that signs. */
class BiometricSignRequest(val title: String, val description: String?, val keyAlias: String)

/** How signing a challenge ended; AuthResult is the success. */
interface AuthOutcome

typealias BioCallbackResponse = AuthOutcome

object BioNotEnrolled : AuthOutcome

object BioUnavailable : AuthOutcome

object BioKeyNotFound : AuthOutcome

class BioCallbackError(val message: String?) : AuthOutcome

/** Signs the challenge with the Signature the prompt unlocked, and resumes the caller with the outcome. */
class BiometricSignCallback(
    private val continuation: Continuation<AuthOutcome>,
    private val challenge: String,
    private val request: BiometricSignRequest,
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        val outcome = runCatching<AuthOutcome> {
            val signature = result.cryptoObject!!.signature!!
            signature.update(challenge.toByteArray())
            AuthResult(challenge, Base64.encodeToString(signature.sign(), Base64.NO_WRAP), request.keyAlias)
        }.getOrElse { BioCallbackError(it.message) }
        continuation.resume(outcome)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        continuation.resume(BioCallbackError(errString.toString()))
    }
}

object ThrowHelper {
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}

/** The context a biometric availability check runs in. */
class BiometricContext(@JvmField val context: Context, @JvmField val kind: Byte)

/** Whether biometrics can be used: 0 when they can, else BiometricManager's error code. */
class BiometricAvailability(private val source: BiometricContext) {
    fun canAuthenticate(authenticators: Int): Int = BiometricManager.from(source.context).canAuthenticate(authenticators)
}

/** The outcome of creating the biometric login key. */
interface BiometricKeyResult

/** The new key's public half, as Base64 text, and its keystore alias. */
class BiometricKeyData(val publicKey: String, val alias: String)

class BiometricKeyCreated(val keyData: BiometricKeyData) : BiometricKeyResult {
    val key: BiometricKeyData get() = keyData
}

/* The outcomes by the names the login screen's availability check uses. */
typealias KeyAvailable = BiometricKeyCreated

typealias AvailabilityError = BiometricKeyFailed

typealias NoHardware = BiometricUnavailable

typealias NotEnrolled = BiometricNotEnrolled

class BiometricKeyFailed(val message: String?) : BiometricKeyResult

object BiometricNotEnrolled : BiometricKeyResult {
    val instance get() = this
}

object BiometricUnavailable : BiometricKeyResult {
    val instance get() = this
}
