/*
 * Sends the forgot-password OTP verification request with the given method and JSON body, and
 * turns the outcome into a result value instead of throwing. A success status gives ApiSuccess
 * holding the decoded response, and any other status gives ApiError built from the parsed error
 * body. Exceptions thrown along the way are mapped by ResponseParsing.errorFromException.
 */
package unnamed

import com.platform.authentication.data.entity.forgetPassword.ForgetPasswordVerifyOtpResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope

class ForgetPasswordVerifyOtpLambda(
    @JvmField val method: HttpMethod,
    @JvmField val client: HttpClient,
    @JvmField val requestBody: kotlinx.serialization.json.JsonObject
) : suspend (CoroutineScope) -> Any {

    override suspend fun invoke(scope: CoroutineScope): Any {
        return try {
            val builder = HttpRequestBuilder()
            builder.url("/apigw/v1/auth/forgot/verifyotp")
            builder.method = method
            // GET requests are sent without a body.
            if (method != HttpMethod.Get) {
                builder.contentType(ContentType.Application.Json)
                builder.setBody(requestBody)
            }
            val httpResponse = HttpStatement(builder, client).execute()
            // On a non-success status the body is read once as text, checked, and then parsed into
            // message, code and detail. The HTTP status code is passed to ApiError separately.
            if (!httpResponse.status.isSuccess()) {
                val text = httpResponse.bodyAsText()
                ResponseTexts.check(text)
                val error = ResponseParsing.parseErrorBody(text)
                return ApiError(error.message, httpResponse.status.value, error.code, error.detail, 16)
            }
            // A failure to decode the body here is also caught below and returned as an error
            // value.
            ApiSuccess(httpResponse.body<ForgetPasswordVerifyOtpResponse>())
        } catch (throwable: Exception) {
            ResponseParsing.errorFromException(throwable)
        }
    }
}
