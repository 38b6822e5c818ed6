/*
 * Rewrites HTTP responses whose JSON carries an encrypted "payload" field, putting the decrypted
 * JSON in its place before the response moves on through the Ktor pipeline. The body is read as
 * text and parsed, the payload is decrypted with SessionHolder's session key and cipher, and the
 * object is rebuilt and padded to the original Content-Length. The result is then wrapped into a
 * saved call whose response reads the new bytes. Any exception along the way lets the original
 * response proceed unchanged.
 */
package unnamed

import io.ktor.client.call.replaceResponse
import io.ktor.client.call.save
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.contentLength
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@OptIn(InternalAPI::class)
class ProxyResponseHandler(
    private val settings: Json,
    private val sessionHolder: SessionHolder
) : suspend (PipelineContext<HttpResponse, Unit>, HttpResponse) -> Unit {

    override suspend fun invoke(context: PipelineContext<HttpResponse, Unit>, response: HttpResponse) {
        val jsonString = response.bodyAsText()
        // Bodies that are empty or lack the text "payload" return here without calling
        // proceedWith.
        if (jsonString.isEmpty() || !jsonString.contains("payload")) {
            return
        }
        try {
            val responseJson = settings.parseToJsonElement(jsonString).jsonObject
            val parsedResponse = responseJson.toString()
            parsedResponse.parseJsonOrIgnore("Server response:")
            // A missing payload gives an empty string, and the response then proceeds unchanged; a
            // payload that is not a JSON primitive throws and is handled by the catch.
            val payloadEnc = (responseJson.get("payload")?.let { it.jsonPrimitive.content } ?: "")
            if (payloadEnc.isNotEmpty()) {
                // Without a session key, the exception is caught below and the original response
                // is passed on.
                val encKey = sessionHolder.sessionKey as SessionKey? ?: throw Exception("Session key is missing!")
                val plain = (sessionHolder.cipher as TaggedHolder).decryptKey(payloadEnc, encKey)
                // Same response object with the encrypted payload replaced by its decrypted JSON
                val modifiedJson = buildJsonObject {
                    responseJson.forEach { (key, element) ->
                        if (key == "payload") {
                            val decryptedElement = settings.parseToJsonElement(plain)
                            put("payload", decryptedElement)
                        } else {
                            put(key, element)
                        }
                    }
                }
                val jsonModifiedString = modifiedJson.toString()
                jsonModifiedString.parseJsonOrIgnore("Decrypted response:")
                val headerContentLength: Long? = response.contentLength()
                // A missing Content-Length header counts as 0, so no padding is added.
                val len = if (headerContentLength == null) {
                     0
                } else {
                    headerContentLength.toInt()
                }
                // Each padding space is one byte. With a Content-Length of 120 and a 100-byte new
                // body, 20 spaces are appended to give exactly 120 bytes, while a longer new body
                // is kept as is.
                val originalBody = jsonModifiedString.encodeToByteArray()
                // Pad with spaces so the new body is not shorter than the original Content-Length
                val bodyBytes = if (len > originalBody.size) {
                    (jsonModifiedString + " ".repeat(len - originalBody.size)).encodeToByteArray()
                } else {
                    originalBody
                }
                val newChannel = ByteReadChannel(bodyBytes)
                val call = response.call
                // The call is saved and its response content is replaced by a channel over the new
                // bytes; that response then becomes the pipeline subject.
                val savedCall = call.save()
                val replacedCall = savedCall.replaceResponse { newChannel }
                val newResponse = replacedCall.response
                context.proceedWith(newResponse)
                return
            }
            context.proceedWith(context.subject)
            return
        } catch (e: Exception) {
        }
        context.proceedWith(context.subject)
    }
}
