package unnamed

import android.util.Log
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.node.currentValueOf
import androidx.work.Configuration
import androidx.work.impl.Processor
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import java.util.concurrent.atomic.AtomicReference

/*
 * The library types of ClientSetupAction's, DispatchFunction's and ClientConfigBlock's library
 * branches (Compose text fields and layout, kotlinx.serialization descriptors, ktor logging), as
 * those branches use them.
 */

/** The client's log: Ktor's logger over Android's. */
class ClientLogger : io.ktor.client.plugins.logging.Logger {
    override fun log(message: String) {
        Log.d("HttpClient", message)
    }
}

/** An AnimatedContent transform: how the new content enters and the old one leaves. */
class ContentTransition(@JvmField val enter: EnterTransition2, @JvmField val exit: ExitTransition2)

object TransitionFactory {
    /** The navigation host's route transitions: 7 enters by fading in, 8 leaves by fading out. */
    operator fun invoke(kind: Int): (Any?) -> Any? = { if (kind == 7) fadeIn() else fadeOut() }

    fun defaultEnter(spec: AnimSpec?, mask: Int): EnterTransition2 = EnterTransition2(fadeIn(spec?.of() ?: androidx.compose.animation.core.spring()))

    fun scaledEnter(spec: AnimSpec?, initialScale: Float, mask: Int): EnterTransition2 =
        EnterTransition2(scaleIn(spec?.of() ?: androidx.compose.animation.core.spring(), initialScale))

    fun defaultExit(spec: AnimSpec?, mask: Int): ExitTransition2 = ExitTransition2(fadeOut(spec?.of() ?: androidx.compose.animation.core.spring()))

    fun scaledExit(spec: AnimSpec?, targetScale: Float, mask: Int): ExitTransition2 =
        ExitTransition2(scaleOut(spec?.of() ?: androidx.compose.animation.core.spring(), targetScale))
}

/** A descriptor built when first asked for, by [supplier]. */
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.SealedSerializationApi::class)
class DeferredDescriptor(private val supplier: DescriptorSupplier) : kotlinx.serialization.descriptors.SerialDescriptor {
    private val original by lazy { supplier.invoke() }
    override val serialName: String get() = original.serialName
    override val kind: kotlinx.serialization.descriptors.SerialKind get() = original.kind
    override val elementsCount: Int get() = original.elementsCount

    override fun getElementName(index: Int): String = original.getElementName(index)

    override fun getElementIndex(name: String): Int = original.getElementIndex(name)

    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): kotlinx.serialization.descriptors.SerialDescriptor = original.getElementDescriptor(index)

    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
}

/** Supplies the descriptors of the JSON element kinds: 16 primitive, 17 null, 18 literal, 19 object, 20 array. */
class DescriptorSupplier(private val kind: Int) {
    fun invoke(): kotlinx.serialization.descriptors.SerialDescriptor = when (kind) {
        16, 18 -> kotlinx.serialization.json.JsonPrimitive.serializer().descriptor
        17 -> kotlinx.serialization.json.JsonNull.serializer().descriptor
        19 -> kotlinx.serialization.json.JsonObject.serializer().descriptor
        else -> kotlinx.serialization.json.JsonArray.serializer().descriptor
    }
}

/** State shared by the library branches, and composition-local reads at a modifier node. */
object AppGlobals {
    @JvmField
    var initialized = false

    /** The value of the composition local [key] at [node]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun readLocal(node: Any?, key: Any?): Any? =
        with(node as androidx.compose.ui.node.CompositionLocalConsumerModifierNode) {
            currentValueOf(key as androidx.compose.runtime.CompositionLocal<Any?>)
        }
}

object TextRanges {
    /** Whether a packed text range is empty: start equal to end. */
    @JvmStatic
    fun isCollapsed(range: Long): Boolean = (range shr 32).toInt() == range.toInt()
}

typealias ThreeArgLambda = (Any?, Any?, Any?) -> Any?

object JsonStrings {
    /** [value] as a quoted, escaped JSON string. */
    fun appendJsonString(value: String, builder: StringBuilder) {
        builder.append(kotlinx.serialization.json.JsonPrimitive(value).toString())
    }
}

/** Services of the client-setup modules. */
class FactoryService

class SingletonService

class SharedService

/** Definitions by kind: 3 a factory service, 9 the singleton service, 10 the shared one. */
class DefinitionFactory(@JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, parameters: Any?): Any? = when (kind.toInt()) {
        3 -> FactoryService()
        9 -> SingletonService()
        else -> SharedService()
    }
}

/** The value a composition local has at a node. */
object NodeLocals {
    @JvmStatic
    fun currentValueOf(config: SemanticsConfig, key: Any?): Any? = AppGlobals.readLocal(config, key)
}

/** A text node that observes what its layout reads. */
abstract class TextCompositor {
    abstract val owner: TextObserverOwner
    abstract val config: TextObserverConfig
    abstract val key: Any?

    abstract fun isAttached(): Boolean
}

interface TextObserverConfig {
    fun listener(): Any?

    fun target(): Any?
}

abstract class TextObserverOwner {
    abstract val isDisposed: Boolean
    abstract var lastInput: Any?
    abstract var lastOutput: Any?
    abstract var listener: Any?
    abstract val observers: MutableMap<Any?, Any?>?
    abstract val observedKeys: MutableSet<Any?>?

    abstract fun reset()

    abstract fun observe(node: TextCompositor, first: Long, second: Long)

    abstract fun release(entry: ObserverEntry)
}

interface ObserverEntry {
    fun dispose()
}

typealias SheetState = BottomSheetState

/** Compose's semantics receiver, as semantics blocks are handed it: properties set by key. */
typealias SettingsStore = androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Sets the semantics property [key] to [value]. */
@Suppress("UNCHECKED_CAST")
fun SettingsStore.set(key: Any?, value: Any?) = set(key as androidx.compose.ui.semantics.SemanticsPropertyKey<Any?>, value)

object SettingKeys {
    @JvmField
    val TOGGLE = Any()

    @JvmField
    val MARKER = Any()
}

object Texts {
    fun concat(a: String, b: Any?, c: String, d: Any?, e: String): String = a + b + c + d + e
}

object ByteHelpers {
    fun joinToString(bytes: ByteArray, separator: String, prefix: String?, mask: Int): String = bytes.joinToString(separator)
}

/** A preference's key, with its name. */
typealias FlowTransform = androidx.datastore.preferences.core.Preferences.Key<*>

class ToggleState {
    @JvmField
    var active = false

    @JvmField
    var pending = false
}

/** A service contract as a key. */
data class ContractKey(@JvmField val contract: ServiceContract)

/** Holds an action to run once. */
class ActionHolder(@JvmField var action: (() -> Any?)?)

/** A layout node's coordinator: its layer and the node it reports failures to. */
abstract class CoordinatorNode {
    abstract val layoutNode: CoordinatorOwner
    abstract val layer: Any?

    abstract fun isValid(): Boolean

    abstract fun updateLayer(force: Boolean)
}

interface CoordinatorOwner {
    fun reportError(error: Throwable)
}

interface RenderLayer {
    fun invalidate()
}

class ApplicationInfo2

/* The text field of ClientConfigBlock's kind 0. */

abstract class TextFieldStateHolder {
    abstract val showCursorHandle: MutableState<Boolean>
    abstract var layoutCoordinates: LayoutCoords?
    abstract val showFloatingToolbar: State<Boolean>
    abstract val showSelectionStart: MutableState<Boolean>
    abstract val showSelectionEnd: MutableState<Boolean>
    abstract val inputSession: TextInputSessionRef?

    abstract fun layoutResult(): TextLayoutHolder?

    abstract fun handleState(): HandleState

    abstract fun isInputActive(): Boolean
}

abstract class TextLayoutHolder {
    abstract var innerCoords: LayoutCoords?
    abstract val decorationCoords: LayoutCoords?
    abstract val layout: Any?
}

abstract class TextInputSessionRef {
    abstract val service: TextInputServiceRef
    abstract val platformInput: PlatformTextInput
}

abstract class TextInputServiceRef {
    abstract val currentSession: AtomicReference<TextInputSessionRef?>
}

interface PlatformTextInput {
    fun updateTextLayout(value: EditingValue, mapper: OffsetMapper, layout: Any?, transform: Any?, visibleBounds: Any?, decorationBounds: Any?)
}

interface LayoutCoords {
    fun isAttached(): Boolean

    fun boundsOf(other: LayoutCoords, clip: Boolean): Any?
}

enum class HandleState { None, Selection, Cursor }

interface WindowInfoState

interface WindowInfoImpl : WindowInfoState {
    fun isWindowFocused(): Boolean
}

interface SelectionController {
    fun showToolbar()

    fun hideToolbar()

    fun isHandleVisible(start: Boolean): Boolean
}

abstract class EditingValue {
    abstract val selection: Long
}

interface OffsetMapper

object HandleBounds {
    fun isHandleVisible(selection: SelectionController, start: Boolean): Boolean = selection.isHandleVisible(start)
}

object FocusedRects {
    fun notifyFocusedRect(state: TextFieldStateHolder, value: EditingValue, mapper: OffsetMapper) {}
}

/** Maps a point through [coords] (kind 7). */
class CoordsLambda(@JvmField val coords: LayoutCoords, @JvmField val kind: Int)

object LayoutBounds {
    fun visibleBoundsOf(coords: LayoutCoords): Any? = coords.boundsOf(coords, true)
}

/** A shared element's style, moved by a packed offset. */
interface SharedElementStyle {
    fun translate(offset: Long): SharedElementStyle
}

/** Packed text ranges: start in the high 32 bits, end in the low 32. */
object TextEditHelper {
    @JvmField
    val EMPTY_RANGE = 0L

    const val MARKER = 0

    @JvmStatic
    fun rangeEquals(first: Long, second: Long): Boolean = first == second

    @JvmStatic
    fun isSameRange(first: Long, second: Long): Boolean = first == second
}

object TimeoutRunner {
    /** One line of a flow row, measured (see [FlowLines]). */
    @JvmStatic
    fun measureLine(policy: FlowMeasurePolicy, mainAxisMin: Int, crossAxisMin: Int, mainAxisMax: Int, crossAxisMax: Int, spacing: Int, scope: LayoutScope2, measurables: List<*>, placeables: Array<LayoutPlaceable?>, startIndex: Int, endIndex: Int, crossAxisOffsets: IntArray, lineIndex: Int) =
        FlowLines.measureLine(policy, mainAxisMin, crossAxisMin, mainAxisMax, crossAxisMax, spacing, scope, measurables, placeables, startIndex, endIndex, crossAxisOffsets, lineIndex)

    /** The ints from [first] up to [endExclusive], iterated by an [IntRangeIterator]. */
    @JvmStatic
    fun intRange(first: Int, endExclusive: Int): Iterable<Any?> = Iterable { IntRangeIterator(first, endExclusive - 1, 1) }

    /**
     * Puts [newWorkSpec] in the place of the stored spec with its id: the stored state, run count,
     * enqueue time and period count carry over and its generation goes up; its tags are replaced. Work
     * that isn't running is unscheduled first and scheduled again after.
     */
    @JvmStatic
    fun updateWorkSpec(configuration: Configuration, database: WorkDatabase, processor: Processor, schedulers: List<Scheduler>, newWorkSpec: WorkSpec, tags: Set<String>) {
        val id = newWorkSpec.id
        val old = database.workSpecDao().getWorkSpec(id) ?: throw IllegalArgumentException("Worker with $id doesn't exist")
        if (old.state.isFinished) {
            return
        }
        if (old.isPeriodic != newWorkSpec.isPeriodic) {
            throw UnsupportedOperationException("Can't update a Worker to another type. Update operation must preserve worker's type.")
        }
        val enqueued = processor.isEnqueued(id)
        if (!enqueued) {
            schedulers.forEach { it.cancel(id) }
        }
        database.runInTransaction {
            val updated = newWorkSpec.copy(
                state = old.state,
                runAttemptCount = old.runAttemptCount,
                lastEnqueueTime = old.lastEnqueueTime,
                generation = old.generation + 1,
                periodCount = old.periodCount,
                nextScheduleTimeOverride = old.nextScheduleTimeOverride,
                nextScheduleTimeOverrideGeneration = old.nextScheduleTimeOverrideGeneration,
            )
            database.workSpecDao().updateWorkSpec(updated)
            database.workTagDao().deleteByWorkSpecId(id)
            database.workTagDao().insertTags(id, tags)
            if (!enqueued) {
                database.workSpecDao().markWorkSpecScheduled(id, -1)
                database.workProgressDao().delete(id)
            }
        }
        if (!enqueued) {
            Schedulers.schedule(configuration, database, schedulers)
        }
    }

    /** Runs [block] on [scope] from a state-machine frame, cancelled once [millis] ms have passed. */
    @JvmStatic
    fun timeoutCall(source: SourceHandle?, scope: ScopeHandle?, millis: Long, block: ed1?, frame: Continuation<*>): Any? =
        frameCall(frame) { kotlinx.coroutines.withTimeout(millis) { block?.invoke(scope) } }

    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /** The indices from [from] up to, not including, [until]. */
    @JvmStatic
    fun indicesBetween(from: Int, until: Int): IndexRange = IndexRange(from, until - 1)
}
