/*
 * Extension functions on BiometricAuthViewModel that run two network steps of sign-in and report
 * the outcome only by updating _state. loginFlow posts the password, OTP code and temp token as
 * JSON, then either returns to the login screen or shows an error. loadProfile fetches the profile
 * with the stored access token and saves a session name. It then offers biometric setup or marks
 * login complete. Both give handleApiError the first chance at an error and stop if it returns
 * true.
 */
package unnamed

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import com.platform.authentication.data.entity.profileResponse.ProfileResponse
import com.platform.authentication.data.entity.profileResponse.ProfileResult
import io.ktor.client.HttpClient
import io.ktor.http.HttpMethod
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.jetbrains.compose.resources.getString

suspend fun BiometricAuthViewModel.loginFlow(
    password: String,
    otpCode: String,
    tempToken: String,
) {
    // Loading is set before the request; only the success branch and the unhandled-error branch
    // clear it.
    _state.update { it.copy(isLoading = true) }

    val client: HttpClient = loginRepository.api.client
    val body = buildJsonObject {
        put("password", password)
        put("otpCode", otpCode)
        put("tempToken", tempToken)
    }
    // The request block runs on Dispatchers.IO, and the state updates that follow run back on the
    // caller's context.
    val result: ApiResult<*> = withContext(
        Dispatchers.IO,
        JsonRequestBlock(HttpMethod.Post, client, body, null),
    )

    when (result) {
        is ApiSuccess<*> -> {
            _state.update { it.copy(screen = AuthScreen.LOGIN, isLoading = false) }
            // The success and failure paths send the same event name and differ only in the
            // "State" value.
            trackEvent(
                "INVI_PassChang_D_AP_CRYPTIAN_INVESTMENT",
                mapOf("ReferrerPath" to "Register", "State" to "Done"),
            )
        }

        is ApiError -> {
            // This is computed before handleApiError runs. It only chooses the SMS-limit message,
            // and any other unhandled error code leaves errorMessage null.
            val isSmsLimitReached = result.code.toString() == "3018"
            trackEvent(
                "INVI_PassChang_D_AP_CRYPTIAN_INVESTMENT",
                mapOf("ReferrerPath" to "Register", "State" to "Failed"),
            )

            // Errors handled elsewhere stop the flow here.
            if (handleApiError(result)) return

            _state.update {
                it.copy(
                    isLoading = false,
                    showError = true,
                    errorMessage = if (isSmsLimitReached) getString(Res.string.sms_limit_reached) else null,
                )
            }
        }
    }
}

suspend fun BiometricAuthViewModel.loadProfile(
    userId: String,
    enableBiometric: Boolean,
) {
    // Without biometrics the loading flag is neither set here nor cleared later in this function.
    if (enableBiometric) {
        _state.update { it.copy(isLoading = true) }
    }

    val token = biometricAuth.getAccessToken()
    val client: HttpClient = loginRepository.api.client
    val result: ApiResult<*> = withContext(
        Dispatchers.IO,
        ProfileRequestBlock(HttpMethod.Get, client, null, userId, token),
    )

    when (result) {
        is ApiSuccess<*> -> {
            // When this flag is set, every successful profile load turns biometric login off
            // before the session is saved.
            if (_state.value.disableBiometricOnLogin) {
                biometricAuth.setBiometricEnabled(false)
            }

            // The cast requires the success data to be a ProfileResponse. Missing name parts
            // become empty, so firstName "A" with a null lastName gives "A ".
            val profile: ProfileResult? = (result.data as ProfileResponse).result
            val sessionName = (profile?.firstName ?: "") + " " + (profile?.lastName ?: "")
            biometricAuth.saveSession(sessionName, _state.value.username)

            // Without biometrics the function stops after saving the session and sets no
            // completion flags.
            if (!enableBiometric) return

            // The setting defaults to "false" and is lower-cased, so a stored "FALSE" still counts
            // as off. A null result compares unequal and goes straight to completion.
            val biometricSetting = biometricAuth.settings
                .getString(PreferenceKeys.BIOMETRIC_ENABLED, "false")
                ?.lowercase(Locale.ROOT)
            if (biometricSetting == "false") {
                val context: Context = platformContext.app.context
                // Offer biometric setup only when the device can authenticate.
                if (BiometricManager.from(context)
                        .canAuthenticate(BIOMETRIC_STRONG or DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS
                ) {
                    _state.update { it.copy(showBiometricSetup = true) }
                    // Returning here keeps loginCompleted unset while the setup prompt is shown.
                    return
                }
            }
            _state.update { it.copy(loginCompleted = true, loggedIn = true) }
        }

        is ApiError -> {
            if (handleApiError(result)) return

            // Unhandled profile errors always show the same fixed message.
            _state.update {
                it.copy(
                    isLoading = false,
                    showError = true,
                    errorMessage = getString(Res.string.profile_load_error),
                )
            }
        }
    }
}
