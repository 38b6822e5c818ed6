package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

/** A mutable state flow, as MutableStateFlow(value) makes it. */
open class StateFlowImpl<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial)

object FlowUtils {
    @JvmStatic
    fun <T> asStateFlow(state: StateFlowImpl<T>): StateFlowWrapper<T> = StateFlowWrapper(state)
}

/**
 * The deep-link screen's state: whether it loads, the toast it shows, and two flags. copy's mask
 * marks the fields kept from [state]: 1 loading, 2 and 4 the flags, 8 the toast.
 */
data class UiState(
    @JvmField val isLoading: Boolean,
    @JvmField val toast: ToastData2?,
    @JvmField val showOverlay: Boolean,
    @JvmField val navigated: Boolean,
) {
    companion object {
        @JvmStatic
        fun copy(state: UiState, isLoading: Boolean, toast: ToastData2?, showOverlay: Boolean, navigated: Boolean, mask: Int): UiState = UiState(
            if (mask and 1 != 0) state.isLoading else isLoading,
            if (mask and 8 != 0) state.toast else toast,
            if (mask and 2 != 0) state.showOverlay else showOverlay,
            if (mask and 4 != 0) state.navigated else navigated,
        )

        @JvmStatic
        fun copyWith(state: UiState, isLoading: Boolean, toast: ToastData2?, showOverlay: Boolean, navigated: Boolean, mask: Int): UiState =
            copy(state, isLoading, toast, showOverlay, navigated, mask)
    }
}

typealias ConfigState = UiState

/** A link the deep-link view model resolved, for the screen to open. */
class DeepLinkResolved(@JvmField val url: String)

/** A flow over [source]: kind 4 gives the screens ("webview/<path>") of the web app's page URLs, kind 0 the values as they are. */
class SourceFlow(private val source: Flow<Any?>, private val owner: Any?, private val kind: Byte) : FlowSource {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(if (kind.toInt() == 4) ResultFilterCollector(collector, owner as RouteOwner) else collector)
    }
}

/** Whose web app's pages become screens. */
typealias RouteOwner = DeepLinkViewModel

/** Collects [flow] into [collector]. */
class FlowCollection(private val flow: Flow<Any?>, private val collector: FlowCollector<Any?>, private val kind: Byte) {
    suspend fun collect() = flow.collect(collector)
}

/** A method of [receiver] taking each value: kind 1 is AnalyticsTracker.onScreenNavigated. */
class CallableReference(
    private val arity: Int, private val receiver: Any?, private val owner: Class<*>, private val name: String, private val signature: String,
    private val flags: Int, private val kind: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (receiver as AnalyticsTracker).onScreenNavigated(value as String)
    }
}

/**
 * Resolves each raw link of the app's input flow into the deep-link view model's events; until
 * home's web view takes the events, the link waits as the view model's pendingDeepLink.
 */
class InputCollector(private val viewModel: DeepLinkViewModel, completion: Any?, private val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (viewModel.eventChannel.subscriptionCount.value == 0) viewModel.pendingDeepLink = value as String else viewModel.open(value as String)
    }
}

/** Resolves [link] into an event for home's web view. */
suspend fun DeepLinkViewModel.open(link: String) {
    awaitStateMachine<Any?> { resolveDeepLink(link, CompletionFrame(it)) }
}

/** Home's web view takes the events: a link that waited for it opens first. */
fun DeepLinkViewModel.events(): Flow<Any?> = eventFlow.onSubscription { pendingDeepLink?.let { pendingDeepLink = null; open(it) } }

/** A failure caught where a result was expected. */
class WrappedThrowable(@JvmField val exception: Throwable)

/** The app's JSON parser. */
class JsonCodec : JsonFormat(kotlinx.serialization.json.Json) {
    companion object {
        @JvmField
        val instance = JsonCodec()
    }
}

object JsonPrimitiveUtils {
    /** The value as a boolean, or null when it is a string or no boolean. */
    @JvmStatic
    fun booleanOrNull(primitive: JsonPrimitive): Boolean? = primitive.booleanOrNull

    @JvmStatic
    fun longOrNull(primitive: JsonPrimitive): Long? = primitive.longOrNull

    /** The element as an object, or null when it is none. */
    @JvmStatic
    fun asObject(element: JsonElement): JsonObject? = element as? JsonObject

    @JvmStatic
    fun asPrimitive(element: JsonElement): JsonPrimitive? = element as? JsonPrimitive

    @JvmStatic
    fun contentOrNull(primitive: JsonPrimitive): String? = primitive.contentOrNull

    @JvmStatic
    fun asJsonObject(element: JsonElement): JsonObject = element.jsonObject

    @JvmStatic
    fun asBooleanOrNull(primitive: JsonPrimitive): Boolean? = if (primitive.isString) null else primitive.booleanOrNull

    /** A number written as one: an integer as Long, otherwise a Double. */
    @JvmStatic
    fun asNumberOrNull(primitive: JsonPrimitive): Number? =
        if (primitive.isString) null else primitive.content.toLongOrNull() ?: primitive.content.toDoubleOrNull()

    @JvmStatic
    fun asStringOrNull(primitive: JsonPrimitive): String? = primitive.contentOrNull

    @JvmStatic
    fun numberPrimitive(value: Number): JsonPrimitive = JsonPrimitive(value)

    @JvmStatic
    fun stringPrimitive(value: String): JsonPrimitive = JsonPrimitive(value)
}

object StringConversions {
    /** A number a text holds: an integer as Long, a decimal as Double, else null. */
    @JvmStatic
    fun parseLiteral(text: String): Number? = text.toLongOrNull() ?: text.toDoubleOrNull()
}
