package unnamed

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import kotlin.reflect.KClass

/*
 * The small types SwitchFunction's branches work with.
 */

/** The screens the navigation host knows, by their route's class, and the state kept per route. */
class ScreenRegistry(
    @JvmField val entryByType: Map<KClass<*>, Any?>,
    @JvmField val instances: MutableMap<Any?, Any?> = LinkedHashMap(),
)

/** How one kind of route is shown: its content, its arguments and its animation. */
class ScreenEntry(
    @JvmField val contentFactory: (Any?) -> Any?,
    @JvmField val argsFactory: (Any?) -> Any?,
    @JvmField val animationConfig: Any?,
)

/** A route with what shows it. */
class ComposeLambdaHolder(
    @JvmField val key: Any?,
    @JvmField val content: Any?,
    @JvmField val args: Map<Any, Any>?,
    @JvmField val animation: Any?,
)

/** A stored session record. */
class SessionData(@JvmField val key: String?)

fun interface SessionDataFactory {
    fun create(previous: SessionData?): SessionData
}

class SessionDataStoreHolder(@JvmField val sessionFactory: SessionDataFactory)

/** What a session data read gives: the data, and where it came from. */
class SessionDataResult(@JvmField val data: SessionData, @JvmField val source: Any?, @JvmField val error: Any?)

/** A growable array with its count, as Compose's vectors are. */
open class ListenerList<T> @JvmOverloads constructor(@JvmField var items: Array<T?>, @JvmField var size: Int = 0) {
    /** The backing array, under the name Compose's vectors give it. */
    val content: Array<T?> get() = items

    fun add(item: T?) {
        if (size == items.size) items = items.copyOf(maxOf(16, size * 2))
        items[size++] = item
    }

    fun remove(item: Any?): Boolean {
        for (i in 0 until size) {
            if (items[i] == item) {
                removeAt(i)
                return true
            }
        }
        return false
    }

    fun removeAt(index: Int): T? {
        val item = items[index]
        System.arraycopy(items, index + 1, items, index, size - index - 1)
        items[--size] = null
        return item
    }
}

/** What draws into a layer. */
class PipelineConfig(@JvmField val onDraw: ((androidx.compose.ui.graphics.Canvas, LayerHandle) -> Unit)?)

/** Dispatches events, then lets the listener see each. */
class DispatchEvent(@JvmField val name: String, @JvmField val payload: Any?)

open class EventDispatcher(@JvmField val listener: ((DispatchEvent) -> Unit)?) {
    val dispatched = ArrayList<DispatchEvent>()

    open fun dispatch(event: DispatchEvent) {
        dispatched.add(event)
    }
}

/** A pooled connection and the pool's idle listeners. */
interface ConnectionTransport {
    fun closeConnection()
}

open class Connection(@JvmField var transport: ConnectionTransport?)

typealias ConnectionListener = Connection

class RetryState(@JvmField val listeners: ListenerList<Any?>, @JvmField val onEmpty: () -> Unit)

/** A field copied from one holder to another. */
open class FieldHolder(@JvmField var value: Any?) {
    constructor() : this(null)

    @JvmField
    var result: Any? = null
}


/** Runs a script or loads a page in a WebView from its message queue. */
class WebViewPost(private val webView: WebView, private val url: String) : Runnable {
    override fun run() {
        if (url.startsWith("javascript:")) {
            webView.evaluateJavascript(url.removePrefix("javascript:"), null)
        } else {
            webView.loadUrl(url)
        }
    }
}

fun interface ScreenBinder {
    fun bind(index: Int?): Any?
}

/** A graphics layer's transform: its size (packed) and scale about an origin. */
abstract class Canvas2 {
    @JvmField
    var size: Long = 0L

    abstract fun setScale(scale: Float)

    abstract fun setOrigin(origin: Long)

    abstract fun setScaleX(scale: Float)

    abstract fun setScaleY(scale: Float)

    abstract fun setTransformOrigin(origin: Long)

    /** The origin a scale is about, as packed fractions of the size. */
    abstract fun setOffset(origin: Long)

    abstract fun setAlpha(alpha: Float)
}

object ScaleUtils {
    /** The pivot of a scale: the canvas centre, as a packed offset. */
    @JvmField
    val origin: Long = 0x3f0000003f000000L

    @JvmStatic
    fun targetScale(canvas: Canvas2, progress: Float): Float = 1f + (progress - 1f)

    @JvmStatic
    fun baseScale(canvas: Canvas2, progress: Float): Float = 1f

    /** The scale that grows a layer to [progress] of its width. */
    @JvmStatic
    fun scaleX(canvas: Canvas2, progress: Float): Float = progress

    @JvmStatic
    fun scaleY(canvas: Canvas2, progress: Float): Float = progress
}

/** A dialog the app shows and dismisses with a disposable effect. */
interface AppDialog {
    fun show()

    fun dismiss()
}

class FileProvider(@JvmField val source: Any?)

class FileResult(@JvmField val source: Any?, @JvmField val file: java.io.File)

/** What a disposable effect leaves to run on dispose: kind 3 a toolbar's state observer, 7 a visibility state, 8 a dialog. */
class ActionHandler(private val target: Any?, val kind: Byte) : DisposableEffectResult {
    override fun dispose() {
        when (kind.toInt()) {
            7 -> (target as VisibilityState).listener = null
            // Kind 3: a floating toolbar's state observer stops with its effect.
            3 -> (target as ActionOwner).controller.stop()
            else -> (target as AppDialog).dismiss()
        }
    }

    /** Kind 13: a store's file, from the producer it wraps. */
    fun produce(): Any? = (target as StateAdapter).invoke()
}
