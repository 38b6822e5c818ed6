/*
 * Sends one request to the KYC authorization endpoint with the given method and bearer token. A
 * success becomes an ApiSuccess holding a ForgetPasswordSendOtpResponse, and a failed status
 * becomes an ApiError built from the parsed error body. A thrown exception is turned into whatever
 * ErrorParser.fromException returns.
 */
package unnamed

import com.platform.authentication.data.entity.forgetPassword.ForgetPasswordSendOtpResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.JsonObject as c

class KycAuthorizationRequest(
    private val method: HttpMethod,
    private val client: HttpClient,
    private val json: c,
    private val token: String
) {
    suspend operator fun invoke(): Any? {
        return try {
            val res: HttpResponse = client.request {
                url("/apigw/v2/kyc/authorization")
                // The qualified this selects the constructor's method, because the request builder
                // has its own method property.
                this.method = this@KycAuthorizationRequest.method
                // Only non-GET requests carry the JSON body
                if (this@KycAuthorizationRequest.method != HttpMethod.Get) {
                    contentType(ContentType.Application.Json)
                    setBody(json)
                }
                headers.append("Authorization", "Bearer $token")
            }
            // For a non-2xx status the body is read once as text, handed to ErrorBodyHandler and
            // then parsed; the ApiError carries the numeric status, for example 401.
            if (!res.status.isSuccess()) {
                val errorBody = res.bodyAsText()
                ErrorBodyHandler.handle(errorBody)
                val parsed = ErrorParser.parse(errorBody)
                ApiError(parsed.message, res.status.value, parsed.errorCode, parsed.details)
            } else {
                ApiSuccess(res.call.body<ForgetPasswordSendOtpResponse>())
            }
        } catch (e: Exception) {
            ErrorParser.fromException(e)
        }
    }
}
