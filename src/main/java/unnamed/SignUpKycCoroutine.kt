/*
 * Runs the two sign-up requests of LoginViewModel. querySignUpChallenge fetches a challenge and
 * passes a non-empty one to login. querySignUpKyc posts the birthday and national ID, using a
 * stored session as the nonce. Each request first sets mutableState to loading with errors
 * cleared, then runs on Dispatchers.IO, and stops without further state changes when
 * handleCommonError returns true. Other failures turn loading off and showError on; the challenge
 * path waits one second first and shows a fixed message.
 */
package unnamed

import com.platform.authentication.data.entity.getChallenge.GetChallengeResponse
import io.ktor.http.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.jetbrains.compose.resources.getString
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun LoginViewModel.querySignUpChallenge() {
    mutableState.update {
        it.copy(
            isLoading = true,
            showError = false,
            isChallengeShown = false,
            isDialogShown = false,
            error = null,
        )
    }
    val client = loginRepository.apiClient.httpClient
    val response = withContext(Dispatchers.IO) {
        client.requestChallenge(HttpMethod.Get)
    }
    when (response) {
        is ApiSuccess<*> -> {
            // The success payload is untyped and cast here, so a null result or an empty challenge
            // counts as a failure.
            val challenge = (response.data as GetChallengeResponse).result?.challenge
            if (!challenge.isNullOrEmpty()) {
                login(challenge)
                // Returning skips the failure state update at the end of the method.
                return
            } else {
                delay(1000.milliseconds)
            }
        }
        is ApiError2 -> {
            if (handleCommonError(response)) {
                return
            }
            delay(1000.milliseconds)
        }
    }
    mutableState.update {
        it.copy(
            isLoading = false,
            showError = true,
            isDialogShown = false,
            error = getString(Res.string.sign_up_failed_check_log),
        )
    }
}

internal suspend fun LoginViewModel.querySignUpKyc(
    birthday: String,
    nationalId: String,
) {
    mutableState.update {
        it.copy(
            isLoading = true,
            showError = false,
            isDialogShown = false,
            error = null,
        )
    }
    // Falls back to the session kept in the state, then to an empty value.
    val nonce = sessionStore.readLastSession() ?: mutableState.value.lastSession ?: ""
    val client = loginRepository.apiClient.httpClient
    val body = buildJsonObject {
        put("birthday", birthday)
        put("nationalId", nationalId)
    }
    val response = withContext(Dispatchers.IO) {
        client.requestKycAuthorization(HttpMethod.Post, body, nonce)
    }
    when (response) {
        is ApiSuccess<*> -> {
            // Success moves to the KYC success screen and marks signedUp, clearing the loading and
            // error flags.
            mutableState.update {
                it.copy(
                    screen = AuthScreen.SIGN_UP_KYC_SUCCESS,
                    signedUp = true,
                    isLoading = false,
                    showError = false,
                    isDialogShown = false,
                )
            }
        }
        is ApiError2 -> {
            if (handleCommonError(response)) {
                return
            }
            // Codes 600 to 602 get their own messages; for example, 601 shows your_age_17. Any
            // other code still sets showError but leaves error null.
            val message = when (response.code.toString()) {
                "600" -> getString(Res.string.key_in_check_fail)
                "601" -> getString(Res.string.your_age_17)
                "602" -> getString(Res.string.not_taiwanese_id)
                else -> null
            }
            mutableState.update {
                it.copy(
                    isLoading = false,
                    showError = true,
                    isDialogShown = false,
                    error = message,
                )
            }
        }
    }
}
