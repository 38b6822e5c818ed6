/*
 * Calls a fixed password-registration gateway path with the given HTTP method and wraps the
 * outcome as an ApiResult. A 2xx response is decoded into a LoginResponse, any other status
 * becomes a parsed ApiFailure, and any thrown exception becomes a failure built by ErrorParser.
 */
package unnamed

import com.platform.authentication.data.entity.login.LoginResponse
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

class RegisterPasswordRequest(
    val method: HttpMethod,
    val client: HttpClient,
    val body: JsonObject,
) {
    suspend fun execute(): ApiResult<LoginResponse> {
        return try {
            val response = client.request {
                url("/apigw/v2/auth/register/password")
                this.method = this@RegisterPasswordRequest.method
                // GET sends no JSON body or content type; every other method sends both.
                if (this@RegisterPasswordRequest.method != HttpMethod.Get) {
                    contentType(ContentType.Application.Json)
                    setBody(this@RegisterPasswordRequest.body)
                }
            }
            if (!response.status.isSuccess()) {
                // The error text is read once and shared by the handler and the parser, along with
                // the HTTP status code.
                val errorBody = response.bodyAsText()
                ErrorBodyHandler.handle(errorBody)
                val parsed = ErrorParser.parse(errorBody)
                ApiFailure(parsed.code, response.status.value, parsed.message, parsed.details)
            } else {
                ApiSuccess(response.body<LoginResponse>())
            }
        } catch (e: Exception) {
            ErrorParser.toFailure(e)
        }
    }
}
