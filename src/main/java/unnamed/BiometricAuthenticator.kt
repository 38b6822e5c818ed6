package unnamed

import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import io.sentry.android.core.SentryLogcatAdapter
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Shows a biometric prompt that unlocks the given Signature and returns the outcome as a
 * BioCallbackResponse; the coroutine resumes through BiometricSignCallback.
 */
class BiometricAuthenticator(private val context: Context, private val activityHolder: ActivityHolder) {

    suspend fun authenticate(
        activity: xa1,
        signature: Signature,
        challenge: String,
        request: BiometricSignRequest
    ): BioCallbackResponse {
        val deviceCredentialAllowed = wa0.B(15)
        return suspendCancellableCoroutine { continuation ->
            val executor: Executor =
                if (Build.VERSION.SDK_INT >= 28) {
                    ig0.g(context)
                } else {
                    ny(Handler(context.mainLooper), 2.toByte())
                }
            val callback =
                BiometricSignCallback(continuation, challenge, request)
            val prompt = ez()
            val fragmentManager = activity.supportFragmentManager
            val viewModelStore = activity.viewModelStore
            val factory = ss1.o(activity)
            val extras = ss1.n(activity)
            val provider = mi3(viewModelStore, factory, extras)
            val modelClass = rz::class
            val qualifiedName = modelClass.qualifiedName
            // The ViewModel key is built from the qualified name, so a class without one cannot be
            // stored.
            if (qualifiedName == null) {
                ThrowHelper.fail("Local and anonymous classes can not be ViewModels")
                return@suspendCancellableCoroutine
            }
            // The key is the default ViewModelProvider key, so an rz already in this activity's
            // store is reused and its executor and callback are replaced by this call's.
            val viewModel =
                provider.A(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as rz
            prompt.b = fragmentManager
            viewModel.a = executor
            viewModel.b = callback
            val title = request.title
            val description = request.description?.takeUnless { it.isBlank() }
            if (TextUtils.isEmpty(title)) {
                ThrowHelper.fail("Title must be set and non-empty.")
                return@suspendCancellableCoroutine
            }
            // Negative text and the device-credential fallback exclude each other: exactly one of
            // them must be present.
            if (TextUtils.isEmpty(NEGATIVE_TEXT) && !deviceCredentialAllowed) {
                ThrowHelper.fail("Negative text must be set and non-empty.")
                return@suspendCancellableCoroutine
            }
            if (!TextUtils.isEmpty(NEGATIVE_TEXT) && deviceCredentialAllowed) {
                ThrowHelper.fail("Negative text must not be set if device credential authentication is allowed.")
                return@suspendCancellableCoroutine
            }
            val promptInfo = jl(title, null, description, 7.toByte())
            val cryptoObject = mi3(signature)
            // Checked after the CryptoObject is built, because this Signature cannot be used with
            // device credential before API 30.
            if (Build.VERSION.SDK_INT < 30 && deviceCredentialAllowed) {
                ThrowHelper.fail("Crypto-based authentication is not supported for device credential prior to API 30.")
                return@suspendCancellableCoroutine
            }
            val clientFragmentManager = prompt.b
            if (clientFragmentManager == null) {
                SentryLogcatAdapter.e(
                    "BiometricPromptCompat",
                    "Unable to start authentication. Client fragment manager was null."
                )
            } else if (clientFragmentManager.P()) {
                SentryLogcatAdapter.e(
                    "BiometricPromptCompat",
                    "Unable to start authentication. Called after onSaveInstanceState()."
                )
            } else {
                val manager = prompt.b
                // An existing fragment found under this tag is reused, so repeated calls do not
                // add a second one.
                var fragment = manager.E("androidx.biometric.BiometricFragment") as py?
                if (fragment == null) {
                    fragment = py()
                    val transaction = qv(manager)
                    transaction.f(0, fragment, "androidx.biometric.BiometricFragment", 1)
                    // The transaction is committed and pending transactions run at once, so the
                    // new fragment can be attached before its activity is read below.
                    transaction.e(true, true)
                    manager.B(true)
                    manager.F()
                }
                val fragmentActivity = fragment.activity
                if (fragmentActivity == null) {
                    SentryLogcatAdapter.e(
                        "BiometricFragment",
                        "Not launching prompt. Client activity was null."
                    )
                } else {
                    fragment.b.c = promptInfo
                    fragment.b.d = cryptoObject
                    val usesDeviceCredential = fragment.i()
                    if (usesDeviceCredential) {
                        fragment.b.h = fragment.getString(2131689533)
                    } else {
                        fragment.b.h = null
                    }
                    // With device credential in use and a non-zero result from the second
                    // availability check, fragment.k() runs instead of the prompt.
                    if (fragment.i() && jl(nb(fragmentActivity, 1.toByte())).g(255) != 0) {
                        fragment.b.k = true
                        fragment.k()
                    } else if (fragment.b.m) {
                        // When flag m is set, the prompt starts after 600 ms instead of at once.
                        fragment.a.postDelayed(oy(fragment), 600L)
                    } else {
                        fragment.p()
                    }
                }
            }
            // Cancelling the caller's coroutine is passed on to the prompt through a8.
            continuation.invokeOnCancellation(a8(prompt, 0.toByte()))
        }
    }

    /**
     * Status 11 maps to BioNotEnrolled. Any other non-zero status, or no current activity, maps to
     * BioUnavailable.
     */
    suspend fun signChallenge(challenge: String, request: BiometricSignRequest): BioCallbackResponse {
        if (challenge.isNotBlank()) {
            // Check if biometric authentication can be performed
            val status = jl(nb(context, 1.toByte())).g(15)
            if (status != 0) {
                if (status == 11) {
                    return BioNotEnrolled
                }
                return BioUnavailable
            }

            // This cast sits outside the try, so a holder of another type throws instead of
            // returning a result.
            val activity = (activityHolder as CurrentActivityHolder).activity ?: return BioUnavailable
            // Sign the challenge after the user authenticates
            return try {
                val keyAlias = request.keyAlias
                // Load the private key from the Android Keystore
                val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
                    // AndroidKeyStore must be loaded before use and takes no stream or password.
                    load(null)
                }
                // A missing alias or a non-private entry gives BioKeyNotFound.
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
                t.message
                BioCallbackError(t.message)
            }

        } else {
            // Return error if challenge is blank
            return BioCallbackError("challenge is blank")
        }
    }

    private companion object {
        /**
         * Because this text is non-empty, only the path without device credential passes the
         * checks in authenticate.
         */
        private const val NEGATIVE_TEXT = "\u0627\u0646\u0635\u0631\u0627\u0641"
    }
}
