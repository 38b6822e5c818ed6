/*
 * Signs a challenge with a key from the Android Keystore after the user confirms with biometrics.
 * signChallenge checks availability, finds the current activity, loads the private key and
 * initialises an ECDSA Signature. It then calls authenticate, which shows a BiometricPrompt bound
 * to that Signature through a CryptoObject and suspends the caller. BiometricSignCallback holds
 * the continuation and receives the prompt's result. A blank challenge, no enrolment, no activity
 * or a missing key returns a fixed response object instead of prompting.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.util.concurrent.Executor
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

class BiometricAuthenticator(@JvmField val context: Context, private val activityHolder: ActivityHolder) {

    suspend fun authenticate(
        activity: FragmentActivity,
        signature: Signature,
        challenge: String,
        request: BiometricSignRequest
    ): BioCallbackResponse {
        // Derived from the same mask 15 that is later passed to setAllowedAuthenticators, so the
        // negative-text and API-level checks below agree with what the prompt allows.
        val deviceCredentialAllowed = (15 and BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0
        return suspendCancellableCoroutine { continuation ->
            val executor: Executor =
                if (Build.VERSION.SDK_INT >= 28) {
                    ContextCompat.getMainExecutor(context)
                } else {
                    Handler(context.mainLooper).let { handler -> Executor { handler.post(it) } }
                }
            val callback =
                BiometricSignCallback(continuation, challenge, request)
            val prompt = BiometricPrompt(activity, executor, callback)
            val title = request.title
            // A blank description is passed as null instead of as whitespace.
            val description = request.description?.takeUnless { it.isBlank() }
            // These checks run before build(). On failure, ThrowHelper.fail is called and the
            // block returns without calling authenticate, so no prompt appears.
            if (TextUtils.isEmpty(title)) {
                ThrowHelper.fail("Title must be set and non-empty.")
                return@suspendCancellableCoroutine
            }
            // Together with the next check, this requires exactly one of negative text and device
            // credential to be present.
            if (TextUtils.isEmpty(NEGATIVE_TEXT) && !deviceCredentialAllowed) {
                ThrowHelper.fail("Negative text must be set and non-empty.")
                return@suspendCancellableCoroutine
            }
            if (!TextUtils.isEmpty(NEGATIVE_TEXT) && deviceCredentialAllowed) {
                ThrowHelper.fail("Negative text must not be set if device credential authentication is allowed.")
                return@suspendCancellableCoroutine
            }
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setDescription(description)
                .setNegativeButtonText(NEGATIVE_TEXT)
                .setAllowedAuthenticators(15)
                .build()
            val cryptoObject = BiometricPrompt.CryptoObject(signature)
            if (Build.VERSION.SDK_INT < 30 && deviceCredentialAllowed) {
                ThrowHelper.fail("Crypto-based authentication is not supported for device credential prior to API 30.")
                return@suspendCancellableCoroutine
            }
            prompt.authenticate(promptInfo, cryptoObject)
            // Cancelling the caller's coroutine cancels the prompt.
            continuation.invokeOnCancellation { prompt.cancelAuthentication() }
        }
    }

    suspend fun signChallenge(challenge: String, request: BiometricSignRequest): BioCallbackResponse {
        if (challenge.isNotBlank()) {
            // Check if biometric authentication can be performed
            val status = BiometricAvailability(BiometricContext(context, 1.toByte())).canAuthenticate(15)
            // Status 0 continues; 11 maps to BioNotEnrolled and any other non-zero value maps to
            // BioUnavailable.
            if (status != 0) {
                if (status == 11) {
                    return BioNotEnrolled
                }
                return BioUnavailable
            }

            // The holder must be a CurrentActivityHolder. This cast is outside the try, so a
            // mismatch throws to the caller, while a null activity returns BioUnavailable.
            val activity = (activityHolder as CurrentActivityHolder).activity ?: return BioUnavailable
            // Sign the challenge after the user authenticates
            return try {
                val keyAlias = request.keyAlias
                // Load the private key from the Android Keystore
                val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
                    load(null)
                }
                // A missing alias, or an entry that is not a PrivateKey, returns BioKeyNotFound
                // before any prompt is shown.
                val privateKey = keyStore.getKey(
                    keyAlias, null
                ) as? PrivateKey ?: return BioKeyNotFound

                // Prepare the signature for the challenge
                val signature = Signature.getInstance("SHA256withECDSA").apply {
                    initSign(privateKey)
                }

                authenticate(
                    activity,
                    signature,
                    challenge,
                    request
                )
            } catch (t: Throwable) {
                // Cancellation is rethrown so that a cancelled caller does not become a
                // BioCallbackError. Any other failure, such as initSign rejecting the key, becomes
                // one carrying its message.
                if (t is CancellationException) throw t
                BioCallbackError(t.message)
            }

        } else {
            // Return error if challenge is blank
            return BioCallbackError("challenge is blank")
        }
    }

    private companion object {
        private const val NEGATIVE_TEXT = "\u0627\u0646\u0635\u0631\u0627\u0641"
    }
}
