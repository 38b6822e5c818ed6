package unnamed

import android.view.View
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import java.lang.reflect.Method

/*
 * The pieces ScrollFlingHandler scrolls and flings through: foundation's scrollable state, scope,
 * fling behavior and mutate priority where they play the same part, and small shapes for the rest.
 * Offsets and velocities are packed into a long: x float bits in the high 32 bits, y in the low.
 */

typealias ScrollStateHandle = ScrollableState

typealias ScrollOrientation = Orientation

typealias ScrollPriority = MutatePriority

/** What a scroll's axis delta is handed to: the scope of the running scroll. */
typealias ScrollConsumer = ScrollScope

/** The fling behavior a fling runs with once its velocity is on the scroll axis. */
typealias ScrollAnchor = FlingBehavior

/** Consumes nothing: the consumer before any scroll has started. */
val noOpScrollConsumer: ScrollConsumer = object : ScrollScope {
    override fun scrollBy(pixels: Float): Float = 0f
}

/** An effect a fling goes through, such as an overscroll: it runs [settle] with what it leaves over. */
interface FlingEffect {
    fun isAnimating(): Boolean

    suspend fun performFling(velocity: Long, settle: suspend (Long) -> Long)
}

/** The scroll settings the handler was made with. */
interface ScrollConfig

/** The nested scroll parent a scroll offers its delta to before and after it takes its own share. */
interface NestedScrollParent {
    fun onPreScroll(source: Int, available: Long): Long

    fun onPostScroll(source: Int, consumed: Long, available: Long): Long
}

/** The link to the nested scroll parent, looked up when a scroll is dispatched. */
interface NestedScrollParentLink {
    fun findParentConnection(): NestedScrollParent?
}

/** Where a scrollable sits in the nested scroll chain. */
interface NestedScrollHost {
    val parentConnection: NestedScrollParentLink?
}

/** A velocity packed into a long. */
class FlingVelocity(@JvmField val value: Long) {
    companion object {
        /** The packed velocity with x and y replaced, except the halves flagged in [keepMask] (1: x, 2: y). */
        fun copy(packed: Long, x: Float, y: Float, keepMask: Int): Long {
            val newX = if (keepMask and 1 != 0) Float.fromBits((packed shr 32).toInt()) else x
            val newY = if (keepMask and 2 != 0) Float.fromBits(packed.toInt()) else y
            return packOffset(newX, newY)
        }
    }
}

private fun packOffset(x: Float, y: Float): Long =
    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

/** The difference of two packed offsets, half by half. */
fun OffsetMath.minus(first: Long, second: Long): Long =
    packOffset(
        Float.fromBits((first shr 32).toInt()) - Float.fromBits((second shr 32).toInt()),
        Float.fromBits(first.toInt()) - Float.fromBits(second.toInt()),
    )

/** The sum of two packed offsets, half by half. */
fun OffsetMath.plus(first: Long, second: Long): Long =
    packOffset(
        Float.fromBits((first shr 32).toInt()) + Float.fromBits((second shr 32).toInt()),
        Float.fromBits(first.toInt()) + Float.fromBits(second.toInt()),
    )

/** The packed offset keeping the half flagged in [keepMask] (1: x, 2: y) and [value] in the other. */
fun OffsetMath.copy(packed: Long, value: Float, keepMask: Int): Long =
    if (keepMask == 1) {
        packOffset(Float.fromBits((packed shr 32).toInt()), value)
    } else {
        packOffset(value, Float.fromBits(packed.toInt()))
    }

/** The cached reflective ViewTreeObserver.dispatchOnScrollChanged. */
object ScrollChangedDispatch {
    @JvmStatic
    var method: Method? = null
}

/** A [ScrollHostView] holds no node of its own, so it is never attached to a view. */
val ScrollHostView.isAttached: Boolean
    get() = false

/** The view [host] is attached to; a host that isn't attached has none. */
fun requireView(host: ScrollHostView): View {
    check(host.isAttached) { "ScrollHostView is not attached to a view" }
    error("ScrollHostView holds no view")
}

/**
 * The scope a fling scrolls through: each step is turned into a screen offset, dispatched through
 * the nested scroll chain and the handler's consumer, and what was taken comes back on the axis.
 */
class ScrollConnectionImpl(private val handler: ScrollFlingHandler) : ScrollScope {
    override fun scrollBy(pixels: Float): Float {
        if (pixels == 0f) {
            return 0f
        }
        val offset = handler.getOffset(handler.toSignedDelta(pixels))
        val consumed = handler.dispatchScroll(handler.scrollConsumer, offset, NESTED_SCROLL_SOURCE_SIDE_EFFECT)
        return handler.toSignedDelta(handler.getFloatComponent(consumed))
    }
}

private const val NESTED_SCROLL_SOURCE_SIDE_EFFECT = 2

/** The handler a nested scroll dispatch belongs to, with its flags. */
class ScrollHandlerCallback(val handler: ScrollFlingHandler, val flags: Int)

/**
 * The scroll block [ScrollFlingHandler.runWithContext] runs: the scroll's scope becomes the
 * handler's consumer, then [block] runs with it.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ScrollBlockLambda(
    handler: ScrollFlingHandler,
    block: suspend (Any?) -> Unit,
    completion: Any?,
    arity: Int,
): suspend ScrollScope.() -> Unit = {
    handler.scrollConsumer = this
    block(this)
}

/**
 * A fling's animation: the velocity's axis component goes to the anchor's fling behavior through
 * the handler's scroll connection, and [remainingVelocity] is lowered to what it leaves over.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun AnimateSizeCoroutine(
    handler: ScrollFlingHandler,
    remainingVelocity: LongHolder,
    velocity: Long,
    completion: Any?,
): suspend (Any?) -> Unit = {
    val fling = handler.anchor
    if (fling != null) {
        val axisVelocity = handler.toSignedDelta(handler.getFloatComponent(velocity))
        val left = with(fling) { handler.scrollConnection.performFling(axisVelocity) }
        remainingVelocity.value = handler.getOffset(handler.toSignedDelta(left))
    }
}

/** Settles a fling: runs it on the handler and returns the velocity it consumed. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun FlingSettleLambda(handler: ScrollFlingHandler, completion: Any?): suspend (Long) -> Long = { velocity ->
    OffsetMath.minus(velocity, handler.performFling(velocity).value)
}
