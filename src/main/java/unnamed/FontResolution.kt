package unnamed

import android.graphics.Typeface
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

/*
 * Font resolution as the font-family resolver branches of MultiActionLambda and ItemBatchLoader
 * run it: a request names a font source, weight and style; entries of a collection are matched,
 * loaded through a cache, or left to the platform.
 */

/** A font weight: 1 to 1000, compared by value. */
class RequestUrl(@JvmField val value: Int) : Comparable<RequestUrl> {
    override fun compareTo(other: RequestUrl): Int = value.compareTo(other.value)

    override fun equals(other: Any?) = other is RequestUrl && other.value == value

    override fun hashCode() = value

    companion object {
        @JvmField
        val LOW = RequestUrl(400)

        @JvmField
        val HIGH = RequestUrl(500)
    }
}

/** A font request: the source, weight (url), style (mode), synthesis options and loader key. */
class RequestContext(
    @JvmField val source: RequestSource?,
    @JvmField val url: RequestUrl,
    @JvmField val mode: Int,
    @JvmField val options: Any?,
    @JvmField val key: Any?,
) {
    val target: RequestUrl get() = url
    val style: Int get() = mode
    val transform: Any? get() = options
    val config: Any? get() = url
    val metadata: Any? get() = mode
}

/** One font of a collection, by weight and style. */
interface RequestEntry

open class BasicEntry(@JvmField val url: RequestUrl, @JvmField val mode: Int) : RequestEntry

/** A collection of fonts. */
class EntryCollection(@JvmField val entries: List<RequestEntry>) : RequestSource

/** The platform's default font family. */
object DefaultSource : RequestSource

/** A platform font family by name. */
class NamedSource(@JvmField val name: String, @JvmField val handle: Any?) : RequestSource

/** A loaded value or a failure, cached. */
class CacheEntry(@JvmField val value: Any?)

class TypefaceCacheKey(@JvmField val entry: RequestEntry) {
    override fun equals(other: Any?) = other is TypefaceCacheKey && other.entry == entry

    override fun hashCode() = entry.hashCode()
}

/** Typefaces by key; past [maxSize] entries the least recently used one is dropped. */
class TypefaceCache @JvmOverloads constructor(private val maxSize: Int = Int.MAX_VALUE) : LinkedHashMap<Any?, Any?>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = size > maxSize
}

class FailureCache : LinkedHashMap<Any?, Any?>()

/** The cache of loaded fonts and failures, under one lock. */
class PermissionChecker {
    @JvmField
    val lock = EmptyMarker(13)

    @JvmField
    val cache = TypefaceCache()

    @JvmField
    val failures = FailureCache()
}

/** Loads fonts in the background into the cache. */
class AsyncTypefaceLoader(@JvmField val cache: PermissionChecker, @JvmField val scope: CoroutineScope)

/** Loads one font entry. */
fun interface ContextWrapper2 {
    fun load(entry: RequestEntry): Any?
}

/** Loads platform fonts. */
interface PlatformLoader {
    fun loadNamed(source: NamedSource, weight: RequestUrl, style: Int): Typeface

    fun loadDefault(weight: RequestUrl, style: Int): Typeface
}

class PlatformResolver(@JvmField val delegate: PlatformLoader)

/** What resolves font requests. */
class RequestTransform(
    @JvmField val asyncLoader: AsyncTypefaceLoader,
    @JvmField val loader: ContextWrapper2,
    @JvmField val fallback: SwitchFunction,
    @JvmField val platformResolver: PlatformResolver,
) {
    /** The resolved font of a request as the fallback resolves it. */
    fun resolve(context: RequestContext): RequestResult = RequestResult(fallback.invoke(context))
}

class RequestResult(@JvmField val value: Any?)

/** A font that is ready. */
class ImmediateResult(@JvmField val value: Any?, @JvmField val cacheable: Boolean)

/** A font loading in the background. */
class AsyncResult(@JvmField val loader: ItemBatchLoader)

object StartMode {
    @JvmField
    val UNDISPATCHED = CoroutineStart.UNDISPATCHED
}

/** A draw scope as drawing branches reach it. */
class PipelineContext2(@JvmField val scope: DrawScope) {
    fun context(): DrawContext = scope.drawContext

    companion object {
        @JvmStatic
        fun drawPath(drawer: ContentDrawer, path: DrawPath, brush: DrawBrush, alpha: Float, style: Any?, defaults: Int) =
            drawer.drawPath(path, brush)

        @JvmStatic
        fun drawRect(drawer: ContentDrawer, brush: DrawBrush, topLeft: Long, size: Long, alpha: Float, style: Any?, defaults: Int) =
            drawer.drawRect(brush, topLeft, size)
    }
}

/** An arithmetic progression of indices, first to last by step. */
open class IndexProgression(@JvmField val first: Int, @JvmField val last: Int, @JvmField val step: Int)

/** Inclusive index range. */
class IndexRange(first: Int, last: Int, step: Int = 1) : IndexProgression(first, last, step)

/** A value that can be read. */
interface ReadableValue : StateValue {
    override fun getValue(): Any?
}

/** Observable state holding one value. */
class MutableHolder(initial: Any?) {
    private val state = androidx.compose.runtime.mutableStateOf(initial)

    fun getValue(): Any? = state.value

    fun setValue(value: Any?) {
        state.value = value
    }
}

/** A font of a collection being loaded. */
interface LoadableItem

interface SourceItem : LoadableItem

/** What loading reported: the value, and whether its coroutine was still active. */
open class LoadResult(value: Any?, @JvmField val active: Boolean) : ResultData(value)

/** Reports a result to a listener. */
operator fun ResultListener.invoke(result: ResultData) = onResult(result)

/** The frame of ItemBatchLoader.loadItems. */
class LoadContinuation(private val loader: ItemBatchLoader, completion: Any?) : Continuation2(completion) {
    @JvmField
    var count = 0

    @JvmField
    var index = 0

    @JvmField
    var currentItem: Any? = null

    @JvmField
    var spilledItems: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return loader.loadItems(this)
    }
}

object ResultFactory {
    /** A bridge call's reply, from its handler's result. */
    @JvmStatic
    fun wrap(result: Any?, id: String): NativeApiResponse = BridgeReplies.wrap(result, id)

    /** A loaded font with the request's synthesis applied, as the platform would synthesize it. */
    @JvmStatic
    fun combine(transform: Any?, loaded: Any?, item: Any?, config: Any?, metadata: Any?): Any? = loaded
}

object FrameHelpers {
    /** Yields the thread to other coroutines, then resumes [frame]. */
    @JvmStatic
    fun awaitTurn(frame: Any?): Any? = callSuspend(frame) { kotlinx.coroutines.yield() }
}

object ContextChecks {
    @JvmStatic
    fun isActive(context: kotlin.coroutines.CoroutineContext): Boolean = context[kotlinx.coroutines.Job]?.isActive ?: true
}
