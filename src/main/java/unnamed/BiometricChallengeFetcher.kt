/*
 * Fetches a biometric challenge over HTTP and turns the outcome into a result value. The request
 * uses the configured method on a fixed relative path. A success status decodes the body as
 * GetChallengeResponse inside SuccessResult. Any other status reads the body as text and builds an
 * ErrorResult. Thrown exceptions go to IntegerUtils.fromException.
 */
package unnamed

import com.platform.authentication.data.entity.getChallenge.GetChallengeResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess

/** Requests a biometric challenge and maps the response to a success or an error result. */
class BiometricChallengeFetcher(
    val method: HttpMethod,
    val client: HttpClient,
) : suspend (TaskScope) -> Any? {
    override suspend fun invoke(scope: TaskScope): Any? =
        try {
            val request =
                with(HttpRequestBuilder()) {
                    url("/apigw/auth/v1/app/biometric/challenge")
                    this.method = this@BiometricChallengeFetcher.method
                    if (method == HttpMethod.Get) {
                    }
                    this
                }

            with(HttpStatement(request, client)) {
                val response = execute()
                when {
                    response.status.isSuccess() -> {
                        val body = response.call.body<GetChallengeResponse>()
                        SuccessResult(body)
                    }

                    else -> {
                        val error = response.bodyAsText()
                        error.let {
                            ErrorBodyInspector.inspect(it)
                            val msgs = IntegerUtils.parseError(it)
                            // The HTTP status number is kept next to the code, message and details
                            // parsed from the body; for example, a 401 response stores 401 here.
                            ErrorResult(msgs.code, Integer(response.status.value), msgs.message, msgs.details)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception thrown inside the try, including while decoding the body, ends up
            // here, so invoke returns a result instead of throwing.
            IntegerUtils.fromException(e)
        }
}
