/*
 * Registers a password for a temporary token and drives the login view model's state from the
 * result. run sets loading, then posts password and tempToken as a JSON body on the IO dispatcher.
 * An ApiError is tracked, then either left to showError or turned into the error state. An
 * ApiSuccess moves to the KYC-check screen, replaces stored session data, updates analytics
 * attributes, launches PostLoginTask and tracks the registration events.
 */
package unnamed

import com.platform.authentication.data.entity.login.LoginResponse
import io.ktor.http.HttpMethod
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.jetbrains.compose.resources.getString

class LoginRegistrationCoroutine(
    private val viewModel: LoginViewModel,
    private val password: String,
    private val tempToken: String
) {
    suspend fun run() {
        viewModel.mutableState.update { it.copy(isLoading = true) }
        val apiClient = viewModel.loginRepository.api.httpClient
        val requestBody = JsonObject(mapOf("password" to JsonPrimitive(password), "tempToken" to JsonPrimitive(tempToken)))
        // withContext returns the request's ApiError or ApiSuccess to the calling context, and the
        // branches below switch on that result.
        when (val result = withContext(Dispatchers.IO) { RegisterPasswordRequest(HttpMethod.Post, apiClient, requestBody).run() }) {
            is ApiError -> {
                val causedByDeviceInvalidation = result.code.toString() == "3002" || result.code.toString() == "3600"
                val map = Collections.singletonMap("ErorrMessage", result.message)
                viewModel.trackEvent("INVI_Register_F_AP_CRYPTIAN_INVESTMENT", map)
                // When showError returns true, this method returns without resetting isLoading or
                // setting any error fields.
                if (viewModel.showError(result)) {
                    return
                }
                // Unhandled errors show the error state; only these two codes carry a message
                viewModel.mutableState.update {
                    it.copy(
                        isLoading = false,
                        hasError = true,
                        errorMessage = if (causedByDeviceInvalidation) getString(AppStrings.errorCodeMessage) else null
                    )
                }
            }
            is ApiSuccess<*> -> {
                val loginResponse = result.value as LoginResponse
                val name = loginResponse.result?.username.orEmpty()
                // The screen changes before any session data is saved, and nextName falls back to
                // an empty string.
                viewModel.mutableState.update { it.copy(screen = AuthScreen.SIGN_UP_KYC_CHECK, isLoading = false, nextName = name) }
                // Stored session data is cleared before the new tokens and user code are written.
                viewModel.sessionStore.clear()
                val loginResult = loginResponse.result
                // Each missing string field is saved as an empty string, and a missing expiresIn
                // falls back to 1110.
                viewModel.sessionStore.saveTokens(
                    loginResult?.username.orEmpty(),
                    loginResult?.accessToken.orEmpty(),
                    loginResult?.refreshToken.orEmpty(),
                    loginResult?.expiresIn ?: 1110L
                )
                viewModel.sessionStore.saveUserCode(loginResponse.result?.userCode.orEmpty())
                viewModel.sessionStore.setLoggedOut(false)
                // A missing userId becomes the literal "no_id" in both analytics attribute
                // updates.
                val userId = loginResponse.result?.userId ?: "no_id"
                viewModel.analytics.updateMetrixAttributes(mapOf("metrixId" to userId, "metrixIsLoggedIn" to true))
                viewModel.analytics.updateWebEngageAttributes(Collections.singletonMap("webEngageId", userId))
                // The task gets the username, or an empty string when it is absent.
                viewModel.launchTask(PostLoginTask(false, viewModel, loginResponse.result?.username ?: ""))
                viewModel.trackEvent(
                    "INVI_Register_D_AP_CRYPTIAN_INVESTMENT",
                    Collections.singletonMap("Referral", viewModel.state.value.referralCode)
                )
                viewModel.trackPlainEvent("fnrmb")
                viewModel.trackEvent(
                    "INVI_KYC_S_AP_CRYPTIAN_INVESTMENT",
                    Collections.singletonMap("ReferrerPath", "Register")
                )
            }
        }
    }
}
