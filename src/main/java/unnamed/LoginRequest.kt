package unnamed

import com.platform.authentication.data.entity.login.LoginResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.JsonObject

/**
 * Sends the login request.
 *
 * @param method The HTTP method.
 * @param client The client that executes the request.
 * @param json The request body, sent for every method except GET.
 */
class LoginRequest(
    private val method: HttpMethod,
    private val client: HttpClient,
    private val json: JsonObject,
) {
    /**
     * Executes the HTTP request and returns the result.
     *
     * @return An [ApiSuccess] with the parsed response, an [ApiError] for a failed status,
     * or the wrapped exception.
     */
    suspend operator fun invoke(): Any? =
        try {
            val httpRequest = HttpRequestBuilder().apply {
                url("/apigw/v1/auth/login")
                this.method = this@LoginRequest.method
                // GET sends neither a content type nor a body; every other method sends json as
                // the JSON body.
                if (this@LoginRequest.method != HttpMethod.Get) {
                    contentType(ContentType.Application.Json)
                    setBody(json)
                }
            }
            // The path is relative, so the host is left to the given client.
            val response: HttpResponse = HttpStatement(
                builder = httpRequest,
                client = client
            ).execute()

            // Only 2xx statuses are decoded as LoginResponse; any other status reads the body as
            // plain text.
            if (response.status.isSuccess()) {
                ApiSuccess(
                    data = response.body<LoginResponse>(),
                )
            } else {
                // The error body is read once, and that same string is both reported and parsed.
                val errorBody = response.bodyAsText()
                ErrorReporter.report(errorBody)
                val parsed = ErrorParser.parse(body = errorBody)
                ApiError(
                    message = parsed.message,
                    httpStatusCode = response.status.value,
                    errorCode = parsed.code,
                    details = parsed.details,
                )
            }
        } catch (e: Exception) {
            // Any Exception from building, sending or decoding ends here and is returned, not
            // thrown.
            ErrorParser.wrapException(e)
        }
}
