/*
 * Runs one of five suspend tasks, picked by a number fixed at construction: checking sign-up or
 * forgot-password codes, logging in with a biometric public key, transforming stored data, or
 * re-reading stored data. Each public constructor puts its arguments into the same four fields in
 * a set order, and invoke casts them back by that number, so argument order and switch value must
 * match. The auth tasks move LoginViewModel's state through loading, success and navigation steps
 * with timed pauses, and report each outcome through trackEvent. The storage tasks read and write
 * through FileDataStore.
 */
package unnamed

import com.platform.authentication.data.entity.forgetPassword.ForgetPasswordVerifyOtpResponse
import io.ktor.http.HttpMethod
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.jetbrains.compose.resources.getString

/**
 * Implements suspend () -> Any?, so an instance can be passed wherever a suspend block is
 * expected; switchId picks the branch, and the slots hold its inputs.
 */
class AuthSubmitCoroutine private constructor(
    private val switchId: Int,
    private val slot1: Any?,
    private val slot2: Any?,
    private val slot3: Any?,
    private val savedState: Any?,
) : suspend () -> Any? {

    /**
     * Switch 3 runs the forgot-password flow, which reads the view model from savedState rather
     * than from a slot.
     */
    constructor(viewModel: LoginViewModel, phoneCode: String, emailCode: String, tempToken: String) :
        this(3, phoneCode, emailCode, tempToken, viewModel)

    /**
     * Switch 1 runs the data-store transform, with the caller context, store and transform in
     * slots one to three in that order.
     */
    constructor(dataStore: FileDataStore, callerContext: CoroutineContext, transform: suspend (Any?) -> Any?) :
        this(1, callerContext, dataStore, transform, null)

    /**
     * Leaves savedState null, so it suits only the flows that read slots one to three.
     */
    constructor(first: Any?, second: Any?, third: Serializable?, switchId: Byte) :
        this(switchId.toInt(), first, second, third, null)

    /**
     * Any value outside 0 to 3, for example 4, falls through to the sign-up flow.
     */
    override suspend fun invoke(): Any? =
        when (switchId) {
            0 -> runRetryFlow()
            1 -> runDataStoreFlow()
            2 -> runLoginFlow()
            3 -> runForgetPasswordFlow()
            else -> runSignUpFlow()
        }

    private suspend fun runSignUpFlow() {
        val viewModel = slot1 as LoginViewModel
        val accessCode = slot2 as String
        val confirmPin = slot3 as String
        // Clears every result flag before the request so that no success or error from an earlier
        // attempt shows while loading.
        viewModel.mutableState.update {
            it.copy(isSuccess = false, isLoading = true, isError = false, isCodeInvalid = false, isCompleted = false)
        }
        val client = viewModel.repository.api.client
        val body = buildJsonObject {
            put("phoneVerificationCode", accessCode)
            // No email code is sent on this path; the key is still written, holding a JSON null.
            put("emailVerificationCode", null as String?)
            put("tempToken", confirmPin)
        }
        // The request runs on the IO dispatcher, and the state updates below resume on the
        // caller's context.
        val result = withContext(Dispatchers.IO) {
            VerifyOtpRequest(HttpMethod.Post, client, body)
        }
        when (result) {
            is ApiSuccess<*> -> {
                val response = result.data as ForgetPasswordVerifyOtpResponse
                viewModel.mutableState.update { it.copy(isSuccess = true) }
                // The success flag stays visible for two seconds before the switch to the password
                // screen.
                delay(2000.milliseconds)
                // If the response has no tempToken, an empty string is stored.
                viewModel.mutableState.update {
                    it.copy(
                        screen = AuthScreen.SIGN_UP_SET_PASSWORD,
                        isLoading = false,
                        isSuccess = false,
                        tempToken = response.result?.tempToken ?: "",
                        isError = false,
                        isCodeInvalid = false,
                    )
                }
                viewModel.trackEvent(
                    "INVI_Register_C_AP_CRYPTIAN_INVESTMENT",
                    mapOf("CodeCheck" to "true", "Referral" to viewModel.state.value.referralCode)
                )
            }
            is ApiError -> {
                viewModel.trackEvent(
                    "INVI_Register_C_AP_CRYPTIAN_INVESTMENT",
                    mapOf("CodeCheck" to "false", "Referral" to viewModel.state.value.referralCode)
                )
                // A true result from handleApiError means the error was already dealt with, so the
                // generic error flag is set only when it returns false.
                if (!viewModel.handleApiError(result)) {
                    viewModel.mutableState.update { it.copy(isLoading = false, isError = true, isCompleted = false) }
                }
            }
        }
    }

    private suspend fun runForgetPasswordFlow() {
        val viewModel = savedState as LoginViewModel
        val accessCode = slot1 as String
        val emailCode = slot2 as String
        val confirmPin = slot3 as String
        viewModel.mutableState.update {
            it.copy(isSuccess = false, isLoading = true, isError = false, isCodeInvalid = false, isCompleted = false)
        }
        val client = viewModel.repository.api.client
        val body = buildJsonObject {
            put("phoneVerificationCode", accessCode)
            put("emailVerificationCode", emailCode)
            put("tempToken", confirmPin)
        }
        // The request block is passed as the second argument of withContext and runs on the IO
        // dispatcher.
        val result = withContext(
            Dispatchers.IO,
            ForgetPasswordVerifyOtpLambda(HttpMethod.Post, client, body)
        )
        when (result) {
            is ApiSuccess<*> -> {
                viewModel.mutableState.update { it.copy(isSuccess = true) }
                // The success state shows for 2.4 seconds here, compared with 2 seconds in the
                // sign-up flow.
                delay(2400.milliseconds)
                viewModel.mutableState.update {
                    it.copy(
                        screen = AuthScreen.FORGET_PASSWORD_SET_PASSWORD,
                        isLoading = false,
                        isSuccess = false,
                        isError = false,
                        isCodeInvalid = false,
                    )
                }
                // CodeCheck is sent here as the Int 1 or 0, while the sign-up flow sends the
                // strings "true" or "false".
                viewModel.trackEvent(
                    "INVI_PassChang_C_AP_CRYPTIAN_INVESTMENT",
                    mapOf("ReferrerPath" to "Register", "CodeCheck" to 1)
                )
            }
            is ApiError -> {
                viewModel.trackEvent(
                    "INVI_PassChang_C_AP_CRYPTIAN_INVESTMENT",
                    mapOf("ReferrerPath" to "Register", "CodeCheck" to 0)
                )
                if (!viewModel.handleApiError(result)) {
                    viewModel.mutableState.update {
                        it.copy(isSuccess = false, isLoading = false, isError = true, isCompleted = false)
                    }
                }
            }
        }
    }

    private suspend fun runLoginFlow() {
        val viewModel = slot1 as LoginViewModel
        val accessCode = slot2 as String
        val confirmPin = slot3 as String
        viewModel.mutableState.update {
            it.copy(isLoading = true, isError = false, isCodeInvalid = false, isCompleted = false)
        }
        // The device public key is sent with "ES256", the JWS name for ECDSA on P-256 with
        // SHA-256.
        val publicKey = viewModel.biometricAuth.getPublicKey()
        val result = viewModel.repository.login(accessCode, "ES256", confirmPin, publicKey)
        when (result) {
            is ApiSuccess<*> -> {
                // Biometrics are marked enabled and registered only after the server accepts the
                // login.
                viewModel.biometricAuth.setEnabled(true)
                viewModel.biometricAuth.setRegistered(true)
                viewModel.mutableState.update {
                    it.copy(isDialogVisible = false, isError = false, isCodeInvalid = false)
                }
                // The steps run as a timeline: 1 s pause, success message, 2 s, loading plus
                // completed, 1 s, then the biometrics screen, about 4 s in all.
                delay(1000.milliseconds)
                viewModel.showMessage(getString(successMessage), MessageType.SUCCESS)
                delay(2000.milliseconds)
                viewModel.mutableState.update { it.copy(isLoading = true, isCompleted = true) }
                delay(1000.milliseconds)
                viewModel.mutableState.update { it.copy(screen = AuthScreen.LOGIN_BIOMETRICS) }
            }
            is ApiError -> {
                // The result of handleApiError is ignored here, so unlike the other flows no
                // fallback error flag is set.
                viewModel.clearError()
                viewModel.handleApiError(result)
            }
        }
    }

    private suspend fun runDataStoreFlow(): Any? {
        val callerContext = slot1 as CoroutineContext
        val repository = slot2 as FileDataStore
        @Suppress("UNCHECKED_CAST")
        val transformer = slot3 as suspend (Any?) -> Any?
        val data = repository.readCurrent(true)
        // The transform runs in the caller's context, not in the store's own.
        val updated = withContext(callerContext) { transformer(data.value) }
        // If the transform changed the stored object in place, its hash no longer matches the hash
        // taken at read time; a null value counts as hash 0.
        check((data.value?.hashCode() ?: 0) == data.storedHash) {
            "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
        }
        // When the new value equals the old one, the write is skipped, but the value is still
        // returned.
        if (data.value != updated) {
            repository.write(updated, true)
        }
        return updated
    }

    private suspend fun runRetryFlow() {
        val data = slot1 as ObjectHolder
        val repository = slot2 as FileDataStore
        val version = slot3 as IntHolder
        try {
            // A successful read fills both holders; if the read throws, data keeps its earlier
            // value.
            data.value = repository.storage.read(ReadDataBlock(3, null))
            version.value = repository.versionCounter().current()
        } catch (e: DataCorruptionException) {
            // Unreadable stored data is overwritten with what was last held
            version.value = repository.write(data.value, true)
        }
    }
}
