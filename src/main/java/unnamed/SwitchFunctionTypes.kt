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
open class ListenerList(@JvmField var items: Array<Any?>, @JvmField var size: Int = 0) {
    fun add(item: Any?) {
        if (size == items.size) items = items.copyOf(maxOf(16, size * 2))
        items[size++] = item
    }

    fun removeAt(index: Int): Any? {
        val item = items[index]
        System.arraycopy(items, index + 1, items, index, size - index - 1)
        items[--size] = null
        return item
    }
}

/** An owner of listeners; also serves as a lock. */
open class ListenerOwner

/** Rebuilds a request from its context. */
class RequestContext(
    @JvmField val source: Any?,
    @JvmField val target: Any?,
    @JvmField val style: Any?,
    @JvmField val mode: Any?,
    @JvmField val key: Any?,
)

class RequestResult(@JvmField val value: Any?)

fun interface RequestTransform {
    fun resolve(context: RequestContext): RequestResult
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

class RetryState(@JvmField val listeners: ListenerList, @JvmField val onEmpty: () -> Unit)

/** A field copied from one holder to another. */
open class FieldHolder(@JvmField var value: Any?) {
    @JvmField
    var result: Any? = null
}

typealias FieldSource = FieldHolder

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

/** An animated value that scales a canvas. */
fun interface Animatable {
    fun currentValue(): Any?
}

interface Canvas2 {
    fun setScale(scale: Float)

    fun setOrigin(origin: Long)
}

object ScaleUtils {
    /** The pivot of a scale: the canvas centre, as a packed offset. */
    @JvmField
    val origin: Long = 0x3f0000003f000000L

    @JvmStatic
    fun targetScale(canvas: Canvas2, progress: Float): Float = 1f + (progress - 1f)

    @JvmStatic
    fun baseScale(canvas: Canvas2, progress: Float): Float = 1f
}

/** A dialog the app shows and dismisses with a disposable effect. */
interface AppDialog {
    fun show()

    fun dismiss()
}

class FileProvider(@JvmField val source: Any?)

class FileResult(@JvmField val source: Any?, @JvmField val file: java.io.File)

/** What a disposable effect leaves to run on dispose: kind 7 a visibility state, 8 a dialog. */
class ActionHandler(private val target: Any?, val kind: Byte) : DisposableEffectResult {
    override fun dispose() {
        when (kind.toInt()) {
            7 -> (target as VisibilityState).listener = null
            else -> (target as AppDialog).dismiss()
        }
    }
}
