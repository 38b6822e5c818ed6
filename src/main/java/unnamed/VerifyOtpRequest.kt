/*
 * Sends the register verify-OTP request and wraps the outcome. A non-success status yields
 * ApiError2 from the parsed body plus the HTTP status code. A success yields ApiSuccess with the
 * body decoded as ForgetPasswordVerifyOtpResponse.
 */
package unnamed

import com.platform.authentication.data.entity.forgetPassword.ForgetPasswordVerifyOtpResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.JsonObject

internal suspend fun VerifyOtpRequest(
    method: HttpMethod,
    client: HttpClient,
    requestBody: JsonObject
) = try {
    val response = client.request {
        url("/apigw/v2/auth/register/verifyotp")
        this.method = method
        // GET requests go out with no body or content type, while every other method carries
        // requestBody as JSON.
        if (method != HttpMethod.Get) {
            contentType(ContentType.Application.Json)
            setBody(requestBody)
        }
    }
    val status = response.status
    if (!status.isSuccess()) {
        val body = response.bodyAsText()
        // The raw error body is written out before it is parsed.
        ResponseLog.write(body)
        val error = ErrorParser.parse(body)
        ApiError2(
            error.message,
            response.status.value,
            error.errorKey,
            error.details
        )
    } else {
        val responseBody = response.body<ForgetPasswordVerifyOtpResponse>()
        ApiSuccess(responseBody)
    }
} catch (e: Exception) {
    // Exceptions from the network call and from body decoding both end up here and are converted
    // by ErrorParser.
    ErrorParser.fromException(e)
}
