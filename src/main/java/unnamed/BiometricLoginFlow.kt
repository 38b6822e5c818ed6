/*
 * Runs a biometric login: it marks the UI as loading, posts the signed challenge through
 * BiometricLoginRequest and branches on the result. A success stores the tokens, user data and
 * session key, updates the analytics attributes and events, then hands off to finishLogin through
 * onLoginSuccess. An error logs a failure and chooses a dialog by error code.
 */
package unnamed

import com.platform.authentication.data.entity.loginBiometric.LoginBiometricResponse
import io.ktor.http.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.jetbrains.compose.resources.getString

internal suspend fun BiometricLoginFlow(viewModel: LoginViewModel, signedChallenge: String) {
    val sf = viewModel.sessionStore
    viewModel.uiState.update { it.copy(isLoading = true) }
    val client = viewModel.biometricAuth.apiClient.client
    val requestBody = buildJsonObject { put("signed_challenge", signedChallenge) }
    val method = HttpMethod.Post
    // The request runs on Dispatchers.IO, and withContext resumes in the caller's context for the
    // UI state updates below.
    val result = withContext(Dispatchers.IO) { BiometricLoginRequest(method, client, requestBody)() }
    when (result) {
        is ApiSuccess<*> -> {
            val response = result.data as LoginBiometricResponse
            val data = response.result
            // Missing response fields fall back to empty strings, so the session store never
            // receives null tokens or names.
            val accessToken = data?.accessToken ?: ""
            val refreshToken = data?.refreshToken ?: ""
            val userName = data?.userName ?: ""
            val userId = data?.userId ?: 1110L
            sf.writeTripleEntry(accessToken, refreshToken, userName, userId)
            sf.writePair(data?.sessionKey ?: "")

            // The same xid, or no_xid when it is absent, goes to both sets of analytics
            // attributes.
            val xid = data?.xid ?: "no_xid"
            viewModel.analytics.updateMetrixAttributes(mapOf<String, Any>(
                "metrixId" to xid,
                "metrixIsLoggedIn" to true
            ))
            viewModel.analytics.updateWebEngageAttributes(mapOf<String, Any>("webEngageId" to xid))
            AnalyticsUtils.logEvent(viewModel, "INVI_Login_D_AP_CRYPTIAN_INVESTMENT", emptyMap())
            AnalyticsUtils.logTag(viewModel, "favre")
            val loggedInToken = data?.accessToken ?: ""
            viewModel.onLoginSuccess { finishLogin(true, viewModel, loggedInToken) }
        }
        is ApiError2 -> {
            AnalyticsUtils.logFailure(viewModel, "INVI_Login_F_AP_CRYPTIAN_INVESTMENT")
            // When the shared handler consumes the error, no dialog is shown here.
            if (AnalyticsUtils.handleCommonError(viewModel, result)) {
                return
            }
            // Comparing the string form means code 3019 matches whatever numeric type code has.
            val isCode3019 = result.code.toString() == "3019"
            val isCode1004 = result.code.toString() == "1004"
            // Code 3019 shows only the biometric error dialog and skips the generic one.
            if (isCode3019) {
                viewModel.uiState.update { it.copy(showBiometricErrorDialog = true) }
                return
            }
            if (isCode1004) {
                viewModel.disableBiometric()
            }
            // Code 1004 disables biometrics and shows the generic dialog with its own message,
            // while any other code shows it with a null message.
            viewModel.uiState.update {
                it.copy(
                    showErrorDialog = true,
                    errorMessage = if (isCode1004) getString(AppStrings.error1004Message) else null
                )
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
