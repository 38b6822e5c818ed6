/*
 * Sends the forgot-password request to a fixed gateway path and turns the reply into a result
 * value. The caller chooses the HTTP method and the JSON body, and the body is attached only when
 * the method is not GET. A non-success status gives an ApiError built from the parsed error text
 * and the numeric status. A success gives ApiSuccess with the decoded response, and any exception
 * thrown is passed to ErrorParser.failure.
 */
package unnamed

import com.platform.authentication.data.entity.forgetPassword.ForgetPasswordSetPasswordResponse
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
import kotlinx.serialization.json.JsonObject as c

internal class ForgotPasswordCall(
    val method: HttpMethod,
    val client: HttpClient,
    val body: c
) : suspend (TaskScope) -> Any? {

    override suspend fun invoke(scope: TaskScope): Any? = try {
        val statement = client.request {
            url("/apigw/v1/auth/password/forgot")
            this.method = this@ForgotPasswordCall.method
            if (this@ForgotPasswordCall.method != HttpMethod.Get) {
                contentType(ContentType.Application.Json)
                setBody(this@ForgotPasswordCall.body)
            }
        }
        if (!statement.status.isSuccess()) {
            // The error text is read once, and both the handler and the parser use that same
            // string.
            val text = statement.bodyAsText()
            ErrorBodyHandler.handle(text)
            val details = ErrorParser.parse(text)
            ApiError(details.code, statement.status.value, details.message, details.description)
        } else {
            ApiSuccess(statement.body<ForgetPasswordSetPasswordResponse>())
        }
    } catch (error: Exception) {
        ErrorParser.failure(error)
    }
}
