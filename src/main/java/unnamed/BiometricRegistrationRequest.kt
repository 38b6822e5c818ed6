/*
 * Sends a request to the biometric registration endpoint and folds the outcome into one return
 * value. A non-success status becomes ApiError2 built from the parsed error body and the raw
 * status code, a success becomes ApiSuccess wrapping the decoded RegisterAppResponse, and any
 * thrown Exception is mapped by ErrorParser.fromException.
 */
package unnamed

import com.platform.authentication.data.entity.registerApp.RegisterAppResponse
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

suspend fun biometricRegistrationRequest(
    method: HttpMethod,
    client: HttpClient,
    body: JsonObject,
): Any? {
    try {
        val result = client.request {
            url("/apigw/auth/v1/app/biometric/registration")
            this.method = method
            // GET requests carry no body, so the JSON body and content type are attached only for
            // other methods.
            if (method != HttpMethod.Get) {
                contentType(ContentType.Application.Json)
                setBody(body)
            }
        }
        val rawStatusCode = result.status.value
        return if (!result.status.isSuccess()) {
            // The body is read as text once, and that same string goes to both ErrorBodies.inspect
            // and ErrorParser.parse.
            val bodyBytes = result.bodyAsText()
            ErrorBodies.inspect(bodyBytes)
            val errorParser = ErrorParser.parse(bodyBytes)
            ApiError2(errorParser.errorCode, Integer(rawStatusCode), errorParser.errorMessage, errorParser.errorDetails)
        } else {
            ApiSuccess(result.body<RegisterAppResponse>())
        }
    } catch (e: Exception) {
        return ErrorParser.fromException(e)
    }
}
