package unnamed

import android.util.Log
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/** Shown when the network can't be reached. */
const val NO_INTERNET_MESSAGE = "\u0639\u062f\u0645 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a"

/** The error code of a call that could not reach the server. */
const val NETWORK_ERROR_CODE = -3

/**
 * The server's error body: a JSON object, at the top level or under "error" or "errors", with a
 * code, a message and details.
 */
class ErrorBody(private val fields: JsonObject) {
    private fun text(vararg names: String): String? = names.firstNotNullOfOrNull { name ->
        (fields[name] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull
    }

    val code: Int? get() = (fields["code"] as? JsonPrimitive)?.intOrNull ?: (fields["status_code"] as? JsonPrimitive)?.intOrNull
    val errorCode: Int? get() = code
    val message: String get() = text("message", "status_message", "description") ?: ""
    val description: String? get() = text("description", "message")
    val errorDescription: String? get() = text("errorDescription", "error_description", "description")
    val errorKey: String? get() = text("errorKey", "error_key")
    val errorMessage: String get() = message
    val timestamp: String? get() = text("timestamp")
    val details: JsonElement? get() = fields["details"] ?: fields["detail"]
    val detail: JsonElement? get() = details
    val errorDetails: JsonElement? get() = details
}

private val errorJson = Json { ignoreUnknownKeys = true; isLenient = true }

/** Parses an error body; text that is not a JSON object gives an error with that text as message. */
fun parseErrorBody(text: String): ErrorBody {
    val element = try {
        errorJson.parseToJsonElement(text)
    } catch (e: Exception) {
        null
    }
    val root = element as? JsonObject
        ?: return ErrorBody(JsonObject(mapOf("message" to JsonPrimitive(text))))
    val nested = (root["error"] ?: root["errors"]) as? JsonObject
    return ErrorBody(nested ?: root)
}

/** Records a failed call's error body: in the log and as a Sentry breadcrumb. */
fun reportErrorBody(text: String) {
    Log.w("Api", "Error response: $text")
    Sentry.addBreadcrumb(Breadcrumb().apply {
        category = "http"
        message = text
        level = SentryLevel.WARNING
    })
}

/**
 * The result of a call that threw: code -3 when the network could not be reached. A cancelled
 * caller's exception is thrown again, so that the caller stops: every request's catch-all ends
 * here.
 */
fun errorResultOf(e: Exception): ApiError = if (e is CancellationException) {
    throw e
} else if (e is IOException) {
    ApiResult.Error(NETWORK_ERROR_CODE, 0, "$NO_INTERNET_MESSAGE (${e.message})", null)
} else {
    ApiResult.Error(-1, 0, e.message ?: e.toString(), null)
}

/*
 * The same three steps (record the error body, parse it, turn an exception into a result) under
 * the names each request class calls them by.
 */

object ErrorParser {
    /** Snapshot.observe: [block] run with [readObserver] told of each state it reads. */
    @JvmStatic
    fun J(readObserver: (Any) -> Unit, block: () -> Any?): Any? = androidx.compose.runtime.snapshots.Snapshot.observe(readObserver, null, block)

    /** The changed flags a restarted composable passes on: Compose runtime's `updateChangedFlags`. */
    @JvmStatic
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /** withTimeout: runs [task] in a scope of its own, and fails with a timeout when it takes longer than the timeout's time. */
    @JvmStatic
    fun runWithTimeout(timeout: TimeoutTask, task: suspend (kotlinx.coroutines.CoroutineScope) -> Any?): Any? =
        frameCall(timeout.frame) { kotlinx.coroutines.withTimeout(timeout.millis) { task(this) } }

    @JvmStatic
    fun ConfirmDialog(
        onConfirm: () -> Any?, onDismiss: () -> Any?, title: String, message: String, confirmText: String, dismissText: String,
        dismissOnBack: Boolean, dismissOnOutside: Boolean, composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
    ) = ScreenDialogs.ConfirmDialog(onConfirm, onDismiss, title, message, confirmText, dismissText, dismissOnBack, dismissOnOutside, composer, changed, default)

    @JvmStatic
    fun ErrorBanner(message: String?, onDismiss: () -> Any?, modifier: androidx.compose.ui.Modifier?, composer: androidx.compose.runtime.Composer, changed: Int) =
        ScreenDialogs.ErrorBanner(message, onDismiss, modifier, composer, changed)

    @JvmStatic
    fun rememberSaveable(inputs: Array<Any?>, init: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int): Any? =
        ScreenDialogs.rememberSaveable(inputs, init, composer, changed)

    @JvmStatic
    fun keyOf(keyCode: Int): Long = ComposeFlags.keyOf(keyCode)

    @JvmStatic
    fun parse(body: String): ErrorBody = parseErrorBody(body)

    /** Compose's updateChangedFlags, as a restart lambda passes its changed flags on. */
    @JvmStatic
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    fun W(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    @JvmStatic
    fun fromException(e: Exception): ApiError = errorResultOf(e)

    @JvmStatic
    fun wrapException(e: Exception): ApiError = errorResultOf(e)

    @JvmStatic
    fun failure(e: Exception): ApiError = errorResultOf(e)

    @JvmStatic
    fun toFailure(e: Exception): ApiError = errorResultOf(e)
}

object IntegerUtils {
    /** The changed flags a restart lambda passes on: Compose's updateChangedFlags. */
    @JvmStatic
    fun mapFlags(flags: Int): Int = restartFlags(flags)

    /** The task's result, or null when it takes longer than [timeout]. */
    suspend fun runWithTimeout(timeout: kotlin.time.Duration, task: suspend (kotlinx.coroutines.CoroutineScope) -> Any?): String? =
        kotlinx.coroutines.withTimeoutOrNull(timeout) { task(this) } as String?

    @JvmStatic
    fun parseErrorBody(text: String): ErrorBody = unnamed.parseErrorBody(text)

    @JvmStatic
    fun parseError(text: String): ErrorBody = unnamed.parseErrorBody(text)

    @JvmStatic
    fun failureOf(e: Exception): ApiError = errorResultOf(e)

    @JvmStatic
    fun fromException(e: Exception): ApiError = errorResultOf(e)
}

object ResponseParsing {
    @JvmStatic
    fun parseErrorBody(text: String): ErrorBody = unnamed.parseErrorBody(text)

    @JvmStatic
    fun errorFromException(e: Exception): ApiError = errorResultOf(e)
}

fun handleRequestException(e: Exception): ApiError = errorResultOf(e)

fun recordErrorBody(text: String) = reportErrorBody(text)

object ErrorBodyLog {
    @JvmStatic
    fun log(text: String) = reportErrorBody(text)
}

object ResponseLog {
    @JvmStatic
    fun write(text: String) = reportErrorBody(text)
}

object ErrorBodyHandler {
    @JvmStatic
    fun handle(text: String) = reportErrorBody(text)
}

object ResponseLogger {
    @JvmStatic
    fun log(text: String) = reportErrorBody(text)
}

object ResponseTexts {
    @JvmStatic
    fun check(text: String) = reportErrorBody(text)
}

object ErrorBodies {
    @JvmStatic
    fun inspect(text: String) = reportErrorBody(text)
}

object ErrorBodyInspector {
    @JvmStatic
    fun inspect(text: String) = reportErrorBody(text)
}
