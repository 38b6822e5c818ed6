package unnamed

import androidx.compose.ui.input.key.onKeyEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.animation.core.VectorConverter

import android.graphics.Typeface
import android.os.Handler
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.descriptors.SerialDescriptor
import io.ktor.http.encodeURLParameter
import io.ktor.http.escapeIfNeeded
import io.ktor.http.quote

/*
 * The types MultiActionLambda's branches work with.
 */

/** A function of one argument; also takes results as a ResultListener, and is an ObjectFunction. */
interface SuspendFunction1 : ObjectFunction, ResultListener {
    override fun onResult(result: ResultData) {
        invoke(result)
    }
}

/** A source of interactions that releases one it emitted earlier. */
open class MutableInteractionSource {
    val active = ArrayList<Any?>()

    fun emit(interaction: Any?) {
        active.add(interaction)
    }

    /** Emits [interaction] where the caller can't suspend; it is always taken. */
    fun tryEmit(interaction: Any?): Boolean {
        emit(interaction)
        return true
    }

    fun release(interaction: Any?) {
        active.remove(interaction)
    }
}

/** An interaction. */
open class InteractionEvent

/** A pending request a delegating source holds. */
/** A request waiting to be served: its kind, and the result its caller awaits. */
open class PendingRequest(
    @JvmField val kind: RequestKind? = null,
    @JvmField val result: kotlinx.coroutines.CompletableDeferred<BiometricResult>? = null,
)

/** Where a request comes from. */
interface RequestSource

/** Owns effects; a disposer unregisters the callback it was given. */
open class EffectOwner {
    val callbacks = ArrayList<Any?>()
}

fun interface EffectCallback {
    fun onEffect(value: Any?)
}

class CallbackAdapter(@JvmField val callback: EffectCallback, @JvmField val kind: Byte) : ObjectFunction {
    override fun invoke(p1: Any?): Any? {
        callback.onEffect(p1)
        return Unit
    }
}

class EffectDisposer(@JvmField val owner: EffectOwner, @JvmField val adapter: CallbackAdapter) {
    init {
        owner.callbacks.add(adapter)
    }

    fun dispose() {
        owner.callbacks.remove(adapter)
    }
}

/** Places a popup. */
fun interface PopupPosition {
    fun position(anchor: Long, size: Long): Long
}

/** A popup window that re-runs its positioning. */
open class ScheduledService {
    /** Where the popup goes, as the window computes it, and the layout direction it is placed in. */
    @JvmField var calculator: ProgressCalculator? = null
    @JvmField var direction: androidx.compose.ui.unit.LayoutDirection = androidx.compose.ui.unit.LayoutDirection.Ltr
    var positionProvider: PopupPosition? = null
        private set
    var positionedAt: Long = 0
        private set

    fun setPositionProvider(provider: PopupPosition) {
        positionProvider = provider
    }

    fun refreshPosition() {
        positionedAt = positionProvider?.position(0L, 0L) ?: 0L
    }

    /** Positions the popup again for [text] in [style], then runs [action]. */
    fun schedule(action: Action, style: DefaultTextStyle, text: String, state: ValidationState) {
        refreshPosition()
        action.invoke()
    }
}

/** Scope of a disposable effect. */
open class DisposableScope

/** A dispose action that does nothing when kind is 0. */
class DisposeAction(@JvmField val kind: Byte) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {}
}

/**
 * A text field's value (its text, selection and composition), as the field's key input, semantics
 * and value callback hold it; [selection] is the selected range packed in a Long.
 */
data class IntSizeValue(@JvmField val value: androidx.compose.ui.text.input.TextFieldValue) {
    val selection: Long get() = value.selection.packedValue
}

class PlacementOffset(@JvmField val offset: Long)

class IntOffsetValue(@JvmField val packed: Long)

/** The scope children are placed in. */
open class ListenerOwner(@JvmField val scope: Placeable.PlacementScope? = null) : ScopeEvent {
    /** As a lock: a mutex taken by acquire or tryAcquire and given back by release. */
    private val mutex = kotlinx.coroutines.sync.Mutex()

    suspend fun acquire() = mutex.lock()

    fun tryAcquire(): Boolean = mutex.tryLock()

    fun release(owner: Any?) = mutex.unlock(owner)

    companion object {
        @JvmStatic
        fun place(owner: ListenerOwner, placeable: Placeable, offset: Long) {
            owner.scope?.run { placeable.place(IntOffset((offset shr 32).toInt(), offset.toInt())) }
        }

        @JvmStatic
        fun placeRelative(owner: ListenerOwner, placeable: Placeable, offset: Long) {
            owner.scope?.run { placeable.placeRelative(IntOffset((offset shr 32).toInt(), offset.toInt())) }
        }

        @JvmStatic
        fun h(owner: ListenerOwner, placeable: Placeable, position: Int, spacing: Int) {
            place(owner, placeable, (position.toLong() shl 32) or (spacing.toLong() and 0xffffffffL))
        }
    }
}

/** A path to draw. */
open class DrawPath(@JvmField val path: androidx.compose.ui.graphics.Path)

class PathOutline(@JvmField val path: DrawPath)

/** A brush to draw with. */
open class DrawBrush(@JvmField val brush: androidx.compose.ui.graphics.Brush)

/** A scope that draws. */
interface DrawingScope

/** A scope that draws over the content it draws first. */
interface ContentDrawer : DrawingScope {
    fun drawContent()

    fun drawPath(path: DrawPath, brush: DrawBrush)

    fun drawRect(brush: DrawBrush, topLeft: Long, size: Long)
}

class ListenerEntry(@JvmField val listener: Any?)

class ListenerHandle(@JvmField val listeners: Any?)

/** Highlight and selection of a composable. */
open class ComposeState {
    @JvmField
    val highlightState: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val selectionState: MutableState<Boolean> = mutableStateOf(false)

    /** The processor a text field's key input runs its edit commands through. */
    @JvmField
    val processor: DataProcessor = DataProcessor()

    /** Whether the field has focus: its input session starts only then. */
    @JvmField
    val focused: MutableState<Boolean> = mutableStateOf(false)

    fun hasFocus(): Boolean = focused.value

    /** Told of each value the field's edits leave, and of the keyboard's actions. */
    @JvmField
    var onValueChange: (androidx.compose.ui.text.input.TextFieldValue) -> Unit = {}

    @JvmField
    var onImeActionPerformed: (androidx.compose.ui.text.input.ImeAction) -> Unit = {}

    /** The input session started while the field has focus. */
    @JvmField
    var inputSession: androidx.compose.ui.text.input.TextInputSession? = null
}

/** An offset packed into a long. */
class PackedOffset(@JvmField val packedValue: Long)

object OffsetMath {
    /** Both halves of a packed offset scaled by [factor]. */
    @JvmStatic
    fun times(factor: Float, packed: Long): Long {
        val x = java.lang.Float.intBitsToFloat((packed shr 32).toInt()) * factor
        val y = java.lang.Float.intBitsToFloat(packed.toInt()) * factor
        return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
    }
}

enum class ScrollSource { UserInput, SideEffect }

object ScrollSources {
    @JvmField
    val DEFAULT = ScrollSource.UserInput
}

/** What a drag scrolls: a scroll state, with the drag's direction applied. */
class ScrollTarget(@JvmField val state: ScrollStateValue, private val reverse: Boolean) {
    fun toDelta(value: Float): Float = if (reverse) -value else value
}

class ScrollStateValue {
    var value: Float = 0f
}

object ScrollDispatch {
    @JvmStatic
    fun apply(state: ScrollStateValue, delta: Float) {
        state.value += delta
    }
}

class ScrollHandler(@JvmField val target: ScrollTarget)

class DragContext

/** Holds an int. */
class IntHolder(@JvmField var value: Int) {
    constructor() : this(0)
}

/** Holds a boolean. */
class BooleanRef(@JvmField var value: Boolean = false)

/** Holds any value, such as a posted runnable. */
class RunnableHolder(@JvmField var value: Any? = null)

/** A regex match with its range. */
open class MatchResultBase

class MatchResultImpl(private val result: MatchResult) : MatchResultBase() {
    fun range(): IndexRange = IndexRange(result.range.first, result.range.last)
}

/** Where the base URL of requests comes from, and the device that sends them. */
class ConfigHolder(@JvmField val config: Lazy<Any?>)

class DeviceInfo(@JvmField val model: String, @JvmField val deviceId: String)

typealias DeviceIdentity = DeviceInfo

typealias RequestDefaults = ConfigHolder

/** Requests shown as loading while they run. */
class LoadingRequest

class LoadingTracker {
    @JvmField
    val pending = ArrayList<LoadingRequest>()

    @JvmField
    val active: MutableState<Boolean> = mutableStateOf(false)
}

class LoadingDisposer(@JvmField val tracker: LoadingTracker, @JvmField val request: LoadingRequest, @JvmField val kind: Byte) :
    androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        tracker.pending.remove(request)
        tracker.active.value = tracker.pending.isNotEmpty()
    }
}

class LayoutSpec(@JvmField val items: List<Any?>)

/** Two values. */
class JsonPair(@JvmField val first: Any?, @JvmField val second: Any?) {
    /** The first, as the bounds ordering reads it. */
    @JvmField
    val a: Any? = first
}

/** Builds a serial descriptor element by element. */
class DescriptorBuilder(@JvmField val serialName: String) {
    val names = ArrayList<String>()

    @JvmField
    val elementNames: List<String> = names
    val descriptors = ArrayList<SerialDescriptor>()

    companion object {
        @JvmStatic
        fun element(builder: DescriptorBuilder, name: String, descriptor: SerialDescriptor) {
            require(name !in builder.names) { "Element with name '$name' is already registered in ${builder.serialName}" }
            builder.names.add(name)
            builder.descriptors.add(descriptor)
        }

        @JvmStatic
        fun addElement(builder: DescriptorBuilder, name: String, descriptor: SerialDescriptor) = element(builder, name, descriptor)
    }
}

/** Semantics as a receiver sets them. */
class SemanticsKey(@JvmField val name: String)

class PropertyRef(@JvmField val name: String)

interface SemanticsReceiver {
    fun set(key: SemanticsKey, value: Any?)
}

object SemanticsKeys {
    @JvmField
    val floatKey = SemanticsKey("TraversalIndex")

    @JvmField
    val contentDescription = SemanticsKey("ContentDescription")
}

object SemanticsProps {
    @JvmField
    val fields: Array<PropertyRef> = Array(12) { PropertyRef("property$it") }

    @JvmStatic
    fun applyLabel(receiver: SemanticsReceiver, label: String) {
        receiver.set(SemanticsKeys.contentDescription, listOf(label))
    }
}

object SemanticsActions {
    @JvmField
    val clickAction = SemanticsKey("OnClick")
}

class PairHolder(@JvmField val first: Any?, @JvmField val second: Any?)

/** Runs an action; kind 11 for a click. */
class ActionWrapper(@JvmField val action: Action, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any? {
        action.invoke()
        return true
    }
}

/** A pull-to-refresh indicator's position. */
class IndicatorMetrics(@JvmField val offset: Number)

class IndicatorState(@JvmField val metrics: IndicatorMetrics)

/** An animated value. */
fun interface AnimatedValue {
    fun value(): Any?

    /** The value, as Compose's State names it. */
    fun getValue(): Any? = value()

    companion object
}

/** Collects events with their source. */
class EventSource

class CollectedEvent(@JvmField val value: Any?, @JvmField val source: EventSource)

class EventCollector {
    @JvmField
    val events = ArrayList<CollectedEvent>()
}

/** Handler of a pending runnable. */
class HandlerOwner(@JvmField val handler: Handler)

fun interface PendingRunnable : Runnable

/** A signal channel: conflated, unless made with another capacity. */
class SignalChannel(capacity: Int = kotlinx.coroutines.channels.Channel.CONFLATED) {
    val signals = kotlinx.coroutines.channels.Channel<Any?>(capacity)

    fun trySend(value: Any?): Boolean = signals.trySend(value).isSuccess

    /** Sends [value] if the channel takes it now. */
    fun offer(value: Any?): Boolean = trySend(value)
}

/** Something that is closed when it is no longer needed. */
interface CloseableResource {
    fun close()
}

/** A result handed to a result listener. */
open class ResultData(@JvmField val value: Any?)

/** Compose's modifier, as the decompiled code names it; chaining keeps the name. */
interface ComposeModifier : UiModifier {
    override fun then(other: androidx.compose.ui.Modifier): WrappedModifier =
        WrappedModifier.of(WrappedModifier.unwrap(this).then(WrappedModifier.unwrap(other)))

    /** Modifier.all with a predicate as the decompiled code types it. */
    fun all(predicate: SuspendFunction1): Boolean = all { predicate(it) as Boolean }

    /** Modifier.foldIn with an operation as the decompiled code types it. */
    fun foldIn(initial: Any?, operation: SuspendFunction2): Any? = foldIn(initial) { result, element -> operation(result, element) }
}

/** A marker value: the composer's empty slot, the default config, the interceptor key. */
open class EmptyMarker(@JvmField val kind: Byte) : SingletonToken() {
    companion object {
        @JvmField
        val EMPTY = EmptyMarker(0)

        @JvmField
        val DEFAULT = EmptyMarker(1)

        @JvmField
        val INTERCEPTOR_KEY = EmptyMarker(2)
    }
}

/** A channel result that failed. */
class ChannelFailure(@JvmField val cause: Throwable?)

class ChannelResult(@JvmField val value: Any?)

/** Signals file changes; a failed offer is sent again with a blocking send. */
class FileWatcherChannel {
    val channel = kotlinx.coroutines.channels.Channel<Any?>(kotlinx.coroutines.channels.Channel.CONFLATED)

    /** The value offered, or a ChannelFailure when the channel refused it. */
    fun trySend(value: Any?): Any? {
        val result = channel.trySend(value)
        return if (result.isSuccess) value else ChannelFailure(result.exceptionOrNull())
    }
}

interface FileWatcher

class FileWatcherImpl : FileWatcher {
    @JvmField
    val channel = FileWatcherChannel()
}

/** Sends a file-change signal, suspending until the channel takes it (kind 11). */
class ResendTask(private val watcher: FileWatcherImpl, completion: Any?, val kind: Byte) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? {
        watcher.channel.channel.send(Unit)
        return ChannelResult(Unit)
    }
}

object EmptyContext {
    @JvmField
    val INSTANCE: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext
}

/** Suspend tasks the app launches; kind 7 loads the fonts of a batch. */
class CoroutineTask2(private val target: Any?, completion: Any?, val kind: Byte) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? = when (kind.toInt()) {
        // Kind 0: the advertising id, a Play services feature this build has no access to.
        0 -> null
        5 -> (target as FlowCollection).collect()
        // Kind 18: the splash's offered update is put off.
        18 -> (target as StoreConfigViewModel).dismissUpdate()
        // Kind 22: a suspending block of no argument, as the tooltip shows itself under a timeout.
        22 -> awaitStateMachine<Any?> { (target as (Any?) -> Any?)(it) }
        else -> awaitStateMachine<Any?> { (target as ItemBatchLoader).loadItems(CompletionFrame(it)) }
    }
}

object HeaderEncodings {
    /** A header parameter value in the given encoding, as ktor renders parameterized auth headers. */
    @JvmStatic
    fun encode(value: String, encoding: io.ktor.http.auth.HeaderValueEncoding): String = when (encoding) {
        io.ktor.http.auth.HeaderValueEncoding.QUOTED_WHEN_REQUIRED -> value.escapeIfNeeded()
        io.ktor.http.auth.HeaderValueEncoding.QUOTED_ALWAYS -> value.quote()
        io.ktor.http.auth.HeaderValueEncoding.URI_ENCODE -> value.encodeURLParameter()
    }
}

object ComposeUtils {
    /** kotlinx.serialization's empty serializer array, a generated serializer's children when it has none. */
    @JvmField
    val EMPTY_SERIALIZERS: Array<kotlinx.serialization.KSerializer<*>> = SerializationInternals.emptySerializers()

    /** Channel(capacity): bit 1 of [mask] takes the default capacity, a rendezvous. */
    @JvmStatic
    fun newChannel(capacity: Int, mask: Int, onBufferOverflow: Any?): SignalChannel =
        SignalChannel(if (mask and 1 != 0) kotlinx.coroutines.channels.Channel.RENDEZVOUS else capacity)

    @JvmStatic
    fun scopeOf(viewModel: androidx.lifecycle.ViewModel): CoroutineScope3 = CoroutineScope3(viewModel.viewModelScope.coroutineContext)

    @JvmStatic
    fun viewModelScope(viewModel: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun materialize(composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier?): WrappedModifier =
        ComposeUiCalls.materialize(composer, modifier)

    @JvmStatic
    fun materializeModifier(composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier?): WrappedModifier =
        ComposeUiCalls.materialize(composer, modifier)

    /** Modifier.onKeyEvent with the handler as the decompiled code types it: it answers whether it took the event. */
    @JvmStatic
    fun onKeyEvent(onKeyEvent: SuspendFunction1): WrappedModifier =
        WrappedModifier.of(androidx.compose.ui.Modifier.onKeyEvent { onKeyEvent(it) as Boolean })

    @JvmStatic
    fun Text(
        text: String, modifier: androidx.compose.ui.Modifier?, style: TextStyle2?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
    ) = ComposeUiCalls.Text(text, modifier, style, overflow, softWrap, maxLines, minLines, composer, changed, default)

    @JvmStatic
    fun alpha(modifier: androidx.compose.ui.Modifier, alpha: Float): WrappedModifier = ComposeUiCalls.alpha(modifier, alpha)

    @JvmStatic
    fun collectAsState(flow: kotlinx.coroutines.flow.StateFlow<*>, composer: androidx.compose.runtime.Composer, changed: Int) =
        ComposeUiCalls.collectAsState(flow, composer, changed)

    @JvmStatic
    fun subcomposeLayout(modifier: androidx.compose.ui.Modifier?, measureBlock: SlotContent, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        ComposeUiCalls.subcomposeLayout(modifier, measureBlock, composer, changed, default)

    /** Pairs each measured placeable with the offset provider of the item at its index. */
    @JvmStatic
    fun matchPlaceables(placeables: List<*>, items: List<*>): ArrayList<JsonPair>? {
        if (placeables.isEmpty()) return null
        val pairs = ArrayList<JsonPair>(placeables.size)
        placeables.forEachIndexed { i, placeable -> pairs.add(JsonPair(placeable, items.getOrNull(i))) }
        return pairs
    }

    /** A coroutine context element's get: itself when it has the key, else none. */
    @JvmStatic
    fun w(element: kotlin.coroutines.CoroutineContext.Element, key: kotlin.coroutines.CoroutineContext.Key<*>): kotlin.coroutines.CoroutineContext.Element? =
        if (element.key == key) element else null

    /** A coroutine context element's minusKey: the empty context when it has the key, else itself. */
    @JvmStatic
    fun D(element: kotlin.coroutines.CoroutineContext.Element, key: kotlin.coroutines.CoroutineContext.Key<*>): kotlin.coroutines.CoroutineContext =
        if (element.key == key) kotlin.coroutines.EmptyCoroutineContext else element

    /** A coroutine context element's plus: the two contexts combined, an element of [context] winning over one of the same key. */
    @JvmStatic
    fun K(element: kotlin.coroutines.CoroutineContext.Element, context: kotlin.coroutines.CoroutineContext): kotlin.coroutines.CoroutineContext =
        if (context[element.key] != null) context else context + element
}

object ColorTokens {
    /** A generated descriptor's type parameters as kotlinx.serialization keeps them: none is the shared empty array. */
    @JvmStatic
    fun fromList(descriptors: List<kotlinx.serialization.descriptors.SerialDescriptor>?): Array<kotlinx.serialization.descriptors.SerialDescriptor> =
        SerializationInternals.compactArray(descriptors)

    /* Compose's converters of animated values to vectors, by the value's type. */
    @JvmField
    val intConverter = Int.VectorConverter

    @JvmField
    val intSizeConverter = androidx.compose.ui.unit.IntSize.VectorConverter

    @JvmField
    val intOffsetConverter = IntOffset.VectorConverter

    @JvmField
    val floatConverter = Float.VectorConverter

    @JvmField
    val rectConverter = androidx.compose.ui.geometry.Rect.VectorConverter

    @JvmField
    val sizeConverter = androidx.compose.ui.geometry.Size.VectorConverter

    @JvmField
    val offsetConverter = androidx.compose.ui.geometry.Offset.VectorConverter

    @JvmField
    val dpConverter = androidx.compose.ui.unit.Dp.VectorConverter

    @JvmField
    val dpOffsetConverter = androidx.compose.ui.unit.DpOffset.VectorConverter

    /** A colour token as its value: tokens here are their own values. */
    @JvmStatic
    fun resolve(token: Any?): Any? = token

    @JvmStatic
    fun listOf(items: Array<*>): List<Any?> = items.toList()

    @JvmStatic
    fun of(items: Array<*>): List<Any?> = items.toList()

    /** The flow without repeats of the same value. */
    @JvmStatic
    fun asFlowSource(flow: kotlinx.coroutines.flow.Flow<Any?>): FlowSource = SourceFlow(flow.distinctUntilChanged(), null, 0)

    /** Runs a suspend task to its end on this thread. */
    @JvmStatic
    fun runBlocking(context: kotlin.coroutines.CoroutineContext, task: suspend (kotlinx.coroutines.CoroutineScope) -> Any?): Any? =
        kotlinx.coroutines.runBlocking(context) { task(this) }
}
