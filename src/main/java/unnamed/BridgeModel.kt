package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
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

/** Where the bridge's replies go: the web view's script runner, once the page is shown. */
class WebBridge {
    @JvmField
    var scriptRunner: ((String) -> Unit)? = null
}

object TextFormat {
    @JvmStatic
    fun trimIndent(text: String): String = text.trimIndent()
}

/** Why a call failed: a message and a code the page can tell apart. */
open class BridgeError(override val message: String, @JvmField val code: String = "error", @JvmField val details: JsonElement? = null) : Exception(message)

/* The handlers' names for a failure's error. */
typealias HandlerError = BridgeError

typealias ErrorMessage = BridgeError

typealias JsonErrorInfo = BridgeError

typealias ActionError = BridgeError

class NotFoundDetail(path: String) : BridgeError("No handler for $path", "not_found")

class InternalErrorDetail(message: String, type: String?) : BridgeError(message, "internal_error", type?.let(::JsonPrimitive))

/** A handler's answer: data for the page, or a failure. */
interface BridgeSuccess {
    val data: JsonElement?
}

interface BridgeFailure {
    val error: BridgeError
}

/** A failed call. */
open class Failure(override val error: BridgeError) : BridgeFailure, ResultState

typealias HandlerFailure = Failure

typealias Failure2 = Failure

/** A call done, with [data] for the page. */
open class HandlerSuccess(override val data: JsonElement?) : BridgeSuccess

class Result(data: JsonObject) : HandlerSuccess(data)

class WebAppInitResult(data: JsonObject) : HandlerSuccess(data)

/** The deactivation handler's answer. */
sealed class ReadyResponse {
    class SuccessResponse(override val data: JsonObject) : ReadyResponse(), BridgeSuccess

    class FailureResponse(override val error: BridgeError) : ReadyResponse(), BridgeFailure
}

/** Any of the answers above. */
typealias ChallengeValidator = Any

object RouteResponses {
    /** Done, with nothing to tell. */
    @JvmStatic
    fun empty(): HandlerSuccess = HandlerSuccess(null)
}

fun emptyResponse(): HandlerSuccess = RouteResponses.empty()

/** Done: {"success": true}. */
fun ObjectUtils.Companion.success(): HandlerSuccess = HandlerSuccess(JsonObject(mapOf("success" to JsonPrimitive(true))))

fun ObjectUtils.Companion.successResult(): HandlerSuccess = success()

object BridgeReplies {
    /** The reply to call [id]: the failure's error (404 for an unknown method, 400 or 500 otherwise), or the result as data. */
    @JvmStatic
    fun wrap(result: Any?, id: String): NativeApiResponse = when (result) {
        is BridgeFailure -> {
            val error = result.error
            val status = when (error) {
                is NotFoundDetail -> 404
                is InternalErrorDetail -> 500
                else -> 400
            }
            NativeApiResponse(id, status, null, ApiError(error.message, status, error.code, error.details), 0)
        }
        is NativeApiResponse -> result
        is BridgeSuccess -> NativeApiResponse(id, 200, result.data, null, 0)
        else -> NativeApiResponse(id, 200, result as? JsonElement, null, 0)
    }
}

/**
 * What the bridge's handlers act on outside the page: sign-out [events] for the navigation, the
 * [launcher] that starts other apps, and the web app's ready state. The Koin definitions name it
 * ReadyStateRepository, built from a repository that holds the context; the handlers name it MessageBus.
 */
class ReadyStateRepository(context: android.content.Context) {
    constructor(repository: BaseRepository) : this(repository.context)

    val events = kotlinx.coroutines.flow.MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val launcher = IntentLauncher(context)

    val webApp = WebAppReadyState()

    /** Opens [url] in the browser; the web page asks for an in-app view with [openInApp], which this app doesn't have. */
    fun openUrl(url: String, openInApp: Boolean) {
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        IntentLauncher.startSafely(launcher.context, intent)
    }
}

class IntentLauncher(@JvmField val context: android.content.Context) {
    companion object {
        /** Starts [intent]; without an app to handle it nothing happens. */
        @JvmStatic
        fun startSafely(context: android.content.Context, intent: android.content.Intent) {
            try {
                context.startActivity(intent)
            } catch (e: android.content.ActivityNotFoundException) {
                android.util.Log.w("NativeApi", "No app for " + intent.data)
            }
        }
    }
}

typealias MessageBus = ReadyStateRepository

/** Whether the web app has said it is ready. */
class WebAppReadyState {
    val ready = kotlinx.coroutines.flow.MutableStateFlow(false)

    fun markReady() {
        ready.value = true
    }
}
