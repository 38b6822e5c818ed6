/*
 * Builds a suspend block that sends the sign-up request with the given method and returns a value
 * rather than throwing: ApiSuccess wrapping the decoded response, ApiError2 from a non-2xx reply,
 * or ErrorParser's result for any caught exception.
 */
package unnamed

import com.platform.authentication.data.entity.signUp.SignUpResponse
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject as c

fun makeSignupRequest(
  method: HttpMethod,
  json: c,
  client: HttpClient
): suspend CoroutineScope.() -> Any = {
  try {
    val httpResponse: HttpResponse = client.request {
      url("/apigw/v2/auth/register")
      this.method = method
      // GET requests carry no content type or body.
      if (method != HttpMethod.Get) {
        contentType(ContentType.Application.Json)
        setBody(json)
      }
    }

    if (!httpResponse.status.isSuccess()) {
      // The error body is read once as text, logged, then parsed, and paired with the numeric
      // status such as 409.
      val errorJson = httpResponse.bodyAsText()
      ErrorBodyLog.log(errorJson)
      val ed = ErrorParser.parse(errorJson)
      val status = httpResponse.status.value
      ApiError2(
        description = ed.description,
        status = status,
        errorDescription = ed.errorDescription,
        timestamp = ed.timestamp
      )
    } else {
      val response =
        httpResponse.call.body<SignUpResponse>()
      ApiSuccess(response)
    }
  } catch (e: Exception) {
    // This also catches SignUpResponse decoding failures on 2xx replies.
    ErrorParser.fromException(e)
  }
}
