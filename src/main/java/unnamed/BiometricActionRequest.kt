/*
 * Sends one authenticated request to the biometric action endpoint and turns the outcome into a
 * result object. A 2xx response becomes ApiSuccess with the decoded body, and any other status
 * becomes ApiError built from the error body. A thrown exception goes to handleRequestException.
 * The return type is Any, so callers must check which of these they got.
 */
package unnamed

import com.platform.authentication.data.entity.activeDeactivateBiometric.ActiveDeactivateBiometricResponse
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
import kotlinx.serialization.json.JsonObject as c

public class BiometricActionRequest(
    private val method: HttpMethod,
    private val client: HttpClient,
    private val body: c,
    private val token: String,
    private val canary: String?
) {

    public suspend operator fun invoke(): Any {
        try {
            val httpRequestBuilder = HttpRequestBuilder()
            httpRequestBuilder.url("/apigw/auth/v1/app/biometric/action")
            httpRequestBuilder.method = this.method
            // Only non-GET requests get a JSON content type and the body; a GET sends no body.
            if (this.method != HttpMethod.Get) {
                httpRequestBuilder.contentType(ContentType.Application.Json)
                httpRequestBuilder.setBody(body)
            }

            httpRequestBuilder.headers.append("Authorization", "Bearer $token")

            // An empty canary is treated like null and sends no header.
            if (canary != null && canary.isNotEmpty()) {
                httpRequestBuilder.headers.append("canary", canary)
            }

            val response = HttpStatement(httpRequestBuilder, client).execute()

            return handleResponse(response)
        } catch (exception: Exception) {
            return handleRequestException(exception)
        }
    }

    private suspend fun handleResponse(response: HttpResponse): Any {
        return if (!response.status.isSuccess()) {
            // The body is read once as text, and that one string feeds both recording and parsing.
            val errorBody = response.bodyAsText()
            recordErrorBody(errorBody)
            val error = parseErrorBody(errorBody)
            ApiError(error.message, response.status.value, error.errorCode, error.detail)
        } else {
            ApiSuccess(response.body<ActiveDeactivateBiometricResponse>())
        }
    }

}
