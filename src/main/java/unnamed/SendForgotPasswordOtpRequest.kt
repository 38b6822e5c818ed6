/*
 * Sends the forgot-password OTP request and returns its outcome as a value instead of throwing.
 * run builds a request to a fixed path with the given method, attaching the JSON body only for
 * methods other than GET, and executes it on the client. It returns ApiError with the parsed error
 * fields for a non-success status and ApiSuccess with the deserialized response otherwise. Any
 * exception becomes the value from IntegerUtils.failureOf.
 */
package unnamed

import com.platform.authentication.data.entity.forgetPassword.ForgetPasswordSendOtpResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo
import java.util.Objects
import kotlinx.serialization.json.JsonObject

class SendForgotPasswordOtpRequest(
    private val method: HttpMethod,
    private val client: HttpClient,
    private val requestBody: JsonObject
) {
    suspend fun run(): Any {
        try {
            Objects.toString(method)
            val builder = HttpRequestBuilder()
            builder.url("/apigw/v1/auth/password/forgot/otp")
            builder.method = method
            // A GET request gets no content type and no body.
            if (method != HttpMethod.Get) {
                builder.contentType(ContentType.Application.Json)
                builder.setBody(requestBody)
            }
            val statement = HttpStatement(builder, client)
            val response = statement.execute()
            // isSuccess is true for status codes 200 through 299.
            if (!response.status.isSuccess()) {
                val text = response.bodyAsText()
                ResponseLogger.log(text)
                val errorBody = IntegerUtils.parseErrorBody(text)
                return ApiError(errorBody.message, response.status.value, errorBody.description, errorBody.code)
            }
            val body = response.call.bodyNullable(typeInfo<ForgetPasswordSendOtpResponse>()) as ForgetPasswordSendOtpResponse
            return ApiSuccess(body)
        } catch (e: Exception) {
            return IntegerUtils.failureOf(e)
        }
    }
}
