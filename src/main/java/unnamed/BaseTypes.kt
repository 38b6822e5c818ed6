package unnamed

/*
 * The base and value types that small classes of this package extend, take or return.
 */

/** An edit of a composition's change list: how many ints and objects it takes, and its kind. */
open class EditOperation(@JvmField val ints: Int, @JvmField val objects: Int, @JvmField val kind: Int) {
    /** Applies the edit: [args] holds the ints and objects it was recorded with. */
    open fun execute(
        args: OperationArgs,
        applier: NodeApplier,
        slots: SlotReader,
        context: OperationContext,
        errorContext: OperationErrorContext,
    ) {
    }
}

/** A command of a vector path; [kind] tells the commands apart. */
abstract class PathCommand(@JvmField val kind: Int)

/** A shape's outline. */
open class ShapePath : android.graphics.Path()

/** A scope that content runs in. */
interface ScopeBase

/** A module of definitions. */
abstract class AbstractModule

/** A piece of text a provider gives. */
class TextValue(@JvmField val text: String)

/** Where a float value comes from. */
class SourceMetadata(@JvmField val name: String)

/**
 * A named entry of a registry, with what provides its value, how many hold it and whether it was
 * released.
 */
class RegistryEntry(@JvmField val name: String, @JvmField val provider: Action) {
    @JvmField
    var refCount = 0

    @JvmField
    var released = false
}

/** A point in time. */
abstract class TimestampBase

/** An error of the app's own rules. */
open class AppException(message: String?) : RuntimeException(message)

/** An exception with a message only. */
open class BaseException(message: String?) : Exception(message)

/** Where a motion is. */
class MotionState(@JvmField val progress: Float)

/** Told when a task queue has run its tasks. */
interface QueueCallback

/** A resource found by its name. */
class ResourceEntry(@JvmField val name: String, @JvmField val value: Any?)

/** A clickable's defaults. */
abstract class ClickableBase

/** A series of one dimension whose values all start at [value]. */
class ZeroFloatSeries(@JvmField var value: Float) : FloatSeries() {
    override fun getValue(index: Int): Float = value

    override fun reset() {
        value = 0f
    }

    override fun setValueAt(index: Int, value: Float) {
        this.value = value
    }
}

/** Holds a default int. */
class DefaultValueHolder(@JvmField val value: Int)

/** The stack trace of exceptions that carry none. */
object ArrayConstants {
    @JvmField
    val STACK_TRACE: Array<StackTraceElement> = StackTraces.EMPTY
}

object ExceptionDefaults {
    @JvmField
    val emptyStackTrace: Array<StackTraceElement> = StackTraces.EMPTY
}

/** Runs a thread factory's task (kind 2: as given). */
class RunnableWrapper(private val task: Runnable, private val kind: Byte) : Runnable {
    override fun run() = task.run()
}

/** Packed transform origins and the stability flag the transform state starts from. */
object TransformOrigins {
    @JvmField
    val STABILITY: Int = 0

    /** The center, (0.5, 0.5), as two packed floats. */
    @JvmField
    val CENTER: Long = (0.5f.toRawBits().toLong() shl 32) or (0.5f.toRawBits().toLong() and 0xFFFFFFFFL)
}

/** How a pending intent's request ended: its status code and the intent to resolve it, if any. */
class PendingIntentStatus(@JvmField val statusCode: Int, @JvmField val pendingIntent: android.app.PendingIntent?) {
    @JvmField
    var version = 1

    @JvmField
    var message: String? = null

    @JvmField
    var extraCode: Int? = null

    /** The connection result as Play services parcels it (ParcelableTypeCreator's kind 26): its fields 1 to 5. */
    constructor(version: Int, statusCode: Int, pendingIntent: android.app.PendingIntent?, message: String?, extraCode: Int?) :
        this(statusCode, pendingIntent) {
        this.version = version
        this.message = message
        this.extraCode = extraCode
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<*> = ParcelableTypeCreator(26)
    }
}

/**
 * A flow stage that resumes its work from a continuation frame. As a timed owner (ActionDispatcher's
 * kind 22) it has a time, a listener told of its updates with an extra value, and a pending run it
 * rewinds to the start or advances.
 */
abstract class FlowOwner {
    @JvmField
    var timeMs = 0L

    @JvmField
    var listener: FlowListener? = null

    @JvmField
    var extra: Any? = null

    @JvmField
    var pending: PendingState? = null

    abstract fun process(frame: Continuation2): Any?

    abstract fun rewindToStart()

    abstract fun advance()
}

/** A nested scroll connection's pre-fling step, from a continuation frame. */
interface NestedScrollDelegate {
    fun preFling(available: Long, frame: Continuation2): Any?
}

/** Stands for a missing job, so that two exceptions without one compare equal. */
object NullMarker

/** What kind of error a typed error is. */
interface ErrorKind

/** An error of a known kind. */
open class TypedError(@JvmField val kind: ErrorKind, message: String) : Exception(message)

/** What a named source runs in, such as the error code of a contextual exception. */
interface SourceContext

/** A source of values, known by its name. */
abstract class AbstractSource(@JvmField val context: SourceContext, @JvmField val name: String)

/** Marks an iterator over mapped values (Kotlin's mutability markers). */
interface MappedMarker

/* WorkManager's types under the names the Metrix SDK's task options use. */
typealias BackoffPolicy = androidx.work.BackoffPolicy

typealias NetworkType = androidx.work.NetworkType

typealias PeriodicWorkPolicy = androidx.work.ExistingPeriodicWorkPolicy

/** A task's worker class, which WorkManager runs. */
typealias Task = Class<out androidx.work.ListenableWorker>

typealias OneTimeWorkPolicy = androidx.work.ExistingWorkPolicy

/* okio's sink types under the names the byte sinks use. */

/** How long a sink may take; [NONE] never times out. */
open class SinkTimeout : okio.Timeout() {
    companion object {
        @JvmField
        val NONE = SinkTimeout()
    }
}

/**
 * Bytes a sink is given to write: okio's Buffer, with size, its byte count, kept in step by every
 * call here.
 */
class BufferSource(@JvmField val buffer: okio.Buffer = okio.Buffer()) {
    @JvmField
    var size: Long = buffer.size

    private fun <T> sized(result: T): T {
        size = buffer.size
        return result
    }

    fun skip(byteCount: Long) = sized(buffer.skip(byteCount))

    fun completeSegmentByteCount(): Long = buffer.completeSegmentByteCount()

    fun write(source: BufferSource, byteCount: Long) {
        buffer.write(source.buffer, byteCount)
        source.sized(Unit)
        sized(Unit)
    }

    fun write(source: ByteArray, offset: Int, byteCount: Int) = sized(buffer.write(source, offset, byteCount))

    fun write(source: java.nio.ByteBuffer): Int = sized(buffer.write(source))

    fun appendByte(value: Int) = sized(buffer.writeByte(value))

    fun appendSequence(bytes: ByteSequence) = sized(buffer.write(bytes))

    fun appendDecimalLong(value: Long) = sized(buffer.writeDecimalLong(value))

    fun appendHexadecimalLong(value: Long) = sized(buffer.writeHexadecimalUnsignedLong(value))

    fun appendInt(value: Int) = sized(buffer.writeInt(value))

    fun appendShort(value: Int) = sized(buffer.writeShort(value))

    fun appendShortLe(value: Int) = sized(buffer.writeShortLe(value))

    fun appendUtf8(text: String) = sized(buffer.writeUtf8(text))

    fun appendUtf8Range(beginIndex: Int, endIndex: Int, text: String) = sized(buffer.writeUtf8(text, beginIndex, endIndex))
}

/** Composable content: invoke(scope, composer, changed flags). */
interface ContentFunction : (Any?, Any?, Any?) -> Any?

/** Holds composable content. */
abstract class ContentHolder(@JvmField val content: ContentFunction)

/** The context a flow's layer runs in. */
interface ExecutionContext : kotlin.coroutines.CoroutineContext

/** What a full buffer does with a new value. */
enum class BufferMode { SUSPEND, DROP_OLDEST, DROP_LATEST }

/** A spec's settings. */
class SpecConfig(@JvmField val name: String)

/** A spec: two flags, a value and its settings. */
abstract class BaseSpec(@JvmField val firstFlag: Boolean, @JvmField val secondFlag: Boolean, @JvmField val value: Int, @JvmField val config: SpecConfig)

/** What a processing step takes, and how. */
class ProcessingInput(@JvmField val value: Any?)

class ProcessingOptions(@JvmField val flags: Int)

/** A view holder's layout settings. */
class LayoutConfig(@JvmField val width: Int, @JvmField val height: Int)

abstract class ViewHolderBase(@JvmField val layoutConfig: LayoutConfig)

/** Something measured, known by its label. */
interface Measurable

/** A named metric's value. */
class MetricValue(@JvmField val name: String) {
    @JvmField
    var value: Long = 0
}

/** How urgently an event is sent. */
enum class Priority {
    DEFAULT, VERY_LOW, HIGHEST;

    /** The priority's number (its ordinal), by which priorities sort. */
    @JvmField
    val b: Int = ordinal
}

/** The product an event is about. */
class ProductData(@JvmField val productId: Int)

/** Gives an instance (a dependency injection provider). */
interface Provider {
    fun get(): Any?
}

/** The operating system part of a crash report. */
abstract class OperatingSystemBase

/** The application part of a crash report. */
abstract class ApplicationInfoBase

/** How a text match went; its flags are the matcher's to set. */
class MatchState {
    @JvmField
    var flags: Int = 0
}

/** Whether a span of text is accepted. */
interface TextFilter {
    fun accept(charSequence: CharSequence, start: Int, end: Int, matchState: MatchState): Boolean

    /** A filter that matches as this one does. */
    fun copy(): Any
}

/** A token a visit looks for, and the keys of the items visited. */
class Token

class ItemKey(@JvmField val name: String)

/** Visits items by key: each item's value is handed to [a] under its key. */
interface ItemVisitor {
    fun a(key: ItemKey, value: Any?)
}

/** A view group that lays its children out itself, drawing them as it is told. */
open class CustomView(context: android.content.Context) : android.view.ViewGroup(context) {
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
}

/** A growable array of primitives. */
abstract class BufferBase {
    abstract fun getSize(): Int

    abstract fun toArray(): Any

    abstract fun ensureCapacity(requiredCapacity: Int)
}

/** The text style a popup positions its text in, or, built from a popup's settings, its window's [properties]. */
class DefaultTextStyle(@JvmField val style: androidx.compose.ui.text.TextStyle) {
    @JvmField
    var properties = androidx.compose.ui.window.PopupProperties()

    /**
     * A popup's window: whether it takes focus, how it keeps the secure flag, whether it is clipped to the screen.
     * [flags], window flags that PopupProperties takes only from inside its library, are none where it is built.
     */
    constructor(focusable: Boolean, securePolicy: androidx.compose.ui.window.SecureFlagPolicy, clippingEnabled: Boolean, flags: Int) :
        this(androidx.compose.ui.text.TextStyle.Default) {
        properties = androidx.compose.ui.window.PopupProperties(focusable = focusable, securePolicy = securePolicy, clippingEnabled = clippingEnabled)
    }
}

/** WorkManager's logger: [level] is the least log priority written. */
class LogTag(@JvmField val level: Int) {
    fun debug(tag: String, message: String) {
        if (level <= android.util.Log.DEBUG) android.util.Log.d(tag, message)
    }

    companion object {
        private val instance = LogTag(android.util.Log.INFO)

        /** WorkManager's tag for [name]. */
        @JvmStatic
        fun tagFor(name: String): String = "WM-$name"

        @JvmStatic
        fun get(): LogTag = instance

        @JvmStatic
        fun getInstance(): LogTag = instance
    }
}

/** WorkManager's preferences. */
object WorkPreferences {
    @JvmField
    val TAG: String = LogTag.tagFor("Preferences")
}

/** A drop-down anchored to a view. */
open class DropDownHost(@JvmField val anchorView: android.view.View)

/** Told when the anchor's layout changes. */
interface LayoutChangeListener : android.view.ViewTreeObserver.OnGlobalLayoutListener

/** A packed color held as an object, as a color state gives its value; the class is initialized with durations, read to make sure it is. */
class DurationValue(@JvmField val value: Long) {
    companion object {
        @JvmField
        val initFlag: Int = 0

        /** Compose's unspecified color, packed. */
        @JvmField
        val DEFAULT: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong()
    }
}

object LongValues {
    @JvmStatic
    fun areEqual(first: Long, second: Long): Boolean = first == second
}

object LongArrays {
    @JvmField
    val EMPTY = LongArray(0)
}

/** Shows a platform magnifier. */
abstract class MagnifierBase(@JvmField val magnifier: android.widget.Magnifier) {
    abstract fun show(zoom: Float, sourceCenter: Long, magnifierCenter: Long)
}

/** Makes the color filters tinted drawables use. */
class ColorFilterFactory {
    fun create(color: Int, mode: android.graphics.PorterDuff.Mode): android.graphics.ColorFilter = android.graphics.PorterDuffColorFilter(color, mode)
}

/** Loads drawables, tinting them with its color filter factory. */
class ResourceManager {
    @JvmField
    var colorFilterFactory: ColorFilterFactory? = null

    fun getDrawable(context: android.content.Context, resId: Int): android.graphics.drawable.Drawable? =
        androidx.core.content.ContextCompat.getDrawable(context, resId)

    companion object {
        private val instance = ResourceManager()

        @JvmStatic
        fun get(): ResourceManager = instance
    }
}

/** The random numbers toasts take their ids from. */
object RandomSource {
    @JvmField
    val DEFAULT: kotlin.random.Random = kotlin.random.Random.Default
}

/** Where a progress fraction comes from, and how it is brought up to date. */
interface ProgressSource {
    fun currentValue(): Number?

    suspend fun update()
}

/** A track of float samples, each with the time it was taken. */
class FloatTrack {
    @JvmField val samples = ArrayList<Pair<Long, Float>>()

    fun a(value: Float, time: Long) {
        samples.add(time to value)
    }
}

/**
 * Builds WorkManager's Data from key and value pairs. Built with a position (kind 13), it is instead a
 * context menu popup's positioner: the menu opens at the position, in the anchor, that [position] gives.
 */
class DataEncoder(kind: Byte) : androidx.compose.ui.window.PopupPositionProvider {
    private val builder = androidx.work.Data.Builder()

    private var position: (() -> androidx.compose.ui.unit.IntOffset)? = null

    constructor(position: () -> androidx.compose.ui.unit.IntOffset, kind: Byte) : this(kind) {
        this.position = position
    }

    override fun calculatePosition(
        anchorBounds: androidx.compose.ui.unit.IntRect, windowSize: androidx.compose.ui.unit.IntSize,
        layoutDirection: androidx.compose.ui.unit.LayoutDirection, popupContentSize: androidx.compose.ui.unit.IntSize,
    ) = TextMenus.contextMenuPosition(position!!(), anchorBounds, windowSize, layoutDirection, popupContentSize)

    fun put(key: String, value: Any?) {
        builder.put(key, value)
    }

    fun build(): DataObject = builder.build()
}

/** An event's compliance data: the privacy context it was logged in and where its product id comes from. */
abstract class ComplianceBase

/** The privacy context an event was logged in. */
abstract class PrivacyContext

/** Where an event's product id comes from. */
enum class ProductOrigin {
    NOT_SET,
    EVENT_OVERRIDE,
}
