package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/*
 * The native bridge's messages: a call from the web page (an id, the method it names and its
 * parameters), the handlers routed to by method, and the reply sent back by id.
 */

/** A call from the web page. */
class ReadyEvent(@JvmField val id: String, @JvmField val method: String, @JvmField val params: JsonElement?) {
    val path: String get() = method

    val source: String get() = id

    val key: String get() = id

    val payload: JsonElement? get() = params

    val routePath: JsonElement? get() = params
}

/** Answers the calls to one method ([path]); the result is a reply's data or one of the failures. */
interface RouteHandler {
    val path: String

    suspend fun handle(event: ReadyEvent): Any?
}

typealias ReadyStateHandler = RouteHandler

/** Why a call failed: a message and a code the page can tell apart. */
open class BridgeError(@JvmField val message: String, @JvmField val code: String, @JvmField val details: JsonElement? = null)

class NotFoundDetail(path: String) : BridgeError("No handler for $path", "not_found")

class InternalErrorDetail(message: String, type: String?) : BridgeError(message, "internal_error", type?.let(::JsonPrimitive))

/** A failed call. */
open class Failure(@JvmField val error: BridgeError)

object BridgeReplies {
    /** The reply to call [id]: the failure's error (404 for an unknown method, 400 or 500 otherwise), or the result as data. */
    @JvmStatic
    fun wrap(result: Any?, id: String): NativeApiResponse = when (result) {
        is Failure -> {
            val error = result.error
            val status = when (error) {
                is NotFoundDetail -> 404
                is InternalErrorDetail -> 500
                else -> 400
            }
            NativeApiResponse(id, status, null, ApiError(error.message, status, error.code, error.details), 0)
        }
        is NativeApiResponse -> result
        else -> NativeApiResponse(id, 200, result as? JsonElement, null, 0)
    }
}
