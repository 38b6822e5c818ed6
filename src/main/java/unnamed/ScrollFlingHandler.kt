/*
 * Drives scrolling and flinging on one axis and threads each scroll step through the nested-scroll
 * parent. dispatchScroll offers an offset to the parent's pre-scroll, hands the axis part
 * (sign-adjusted for reverseDirection) to a ScrollConsumer, notifies the view tree reflectively,
 * and then reports consumed and leftover amounts to post-scroll. performFling runs inside
 * scrollState.scroll through runWithContext. Offsets are packed Longs, with x float bits in the
 * high 32 bits and y in the low 32.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.view.ViewTreeObserver
import androidx.compose.ui.platform.AndroidComposeView
import java.lang.reflect.Method
import kotlin.math.abs
import kotlin.math.atan2

class ScrollFlingHandler(
    var scrollState: ScrollStateHandle,
    var flingBehavior: FlingEffect?,
    var anchor: ScrollAnchor?,
    var orientation: ScrollOrientation,
    var reverseDirection: Boolean,
    var nestedScrollHost: NestedScrollHost,
    val composeView: ScrollHostView,
    val scrollConfig: ScrollConfig,
) {
    var isScrolling: Boolean = false
    var phase: Byte = 1
    var scrollConsumer: ScrollConsumer = noOpScrollConsumer
    val scrollConnection: ScrollConnectionImpl = ScrollConnectionImpl(this)
    val nestedScrollDispatcher: ScrollHandlerCallback = ScrollHandlerCallback(this, 15)

    suspend fun performFling(velocity: Long): FlingVelocity {
        // The coroutine receives this holder; its value after the scroll block ends is returned as
        // the leftover velocity.
        val remainingVelocity = LongHolder().apply { value = velocity }
        isScrolling = true
        return try {
            runWithContext(
                ScrollPriority.Default,
                AnimateSizeCoroutine(this@ScrollFlingHandler, remainingVelocity, velocity, null)
            )
            FlingVelocity(remainingVelocity.value)
        } finally {
            // Cleared in finally so the flag drops even if the fling is cancelled or throws.
            isScrolling = false
        }
    }

    fun canScroll(): Boolean {
        // With neither direction scrollable, scrolling is still reported while the fling behavior
        // is animating; a null flingBehavior gives false.
        return if (!scrollState.canScrollForward && !scrollState.canScrollBackward) {
            flingBehavior?.isAnimating() == true
        } else {
            true
        }
    }

    suspend fun flingToSettle(velocity: Long, animate: Boolean) {
        // The is-check on a nullable ScrollAnchor is a non-null test, so an animated call with any
        // anchor returns without flinging.
        if (animate && anchor is ScrollAnchor) {
            return
        }
        // Keeps only the velocity component on the scroll axis
        val compatVelocity = FlingVelocity.copy(
            velocity,
            0.0f,
            0.0f,
            if (orientation == ScrollOrientation.Horizontal) 1 else 2
        )
        val settle = FlingSettleLambda(this, null)
        val currentFlingBehavior = flingBehavior
        // Without a fling behavior, or with nothing to scroll, the settle lambda is applied
        // directly to the velocity.
        if (currentFlingBehavior != null && canScroll()) {
            currentFlingBehavior.performFling(compatVelocity, settle)
        } else {
            settle(compatVelocity)
        }
    }

    fun dispatchScroll(
        consumer: ScrollConsumer,
        offset: Long,
        source: Int,
    ): Long {
        val connectionParent = nestedScrollHost.parentConnection
            ?.findParentConnection()
            ?.onPreScroll(source, offset) ?: 0L
        val remainingOffset = OffsetMath.minus(offset, connectionParent)
        val axisOffset = if (orientation == ScrollOrientation.Horizontal) {
            OffsetMath.copy(remainingOffset, 0.0f, 1)
        } else {
            OffsetMath.copy(remainingOffset, 0.0f, 2)
        }
        // Signs the axis offset, extracts its float, lets the consumer scroll, repacks the
        // consumed amount onto the axis and signs it back; negating twice undoes reverseDirection.
        val signedRemainingOffset =
            toSignedOffset(getOffset(consumer.scrollBy(getFloatComponent(toSignedOffset(axisOffset)))))
        if (composeView.isAttached) {
            val viewTreeObserver: ViewTreeObserver =
                (requireView(composeView) as AndroidComposeView).viewTreeObserver
            try {
                // Looked up on first use and cached in ScrollChangedDispatch.method for later
                // calls.
                var method: Method? = ScrollChangedDispatch.method
                if (method == null) {
                    method = viewTreeObserver.javaClass.getDeclaredMethod("dispatchOnScrollChanged")
                    method.isAccessible = true
                    ScrollChangedDispatch.method = method
                }
                method.invoke(viewTreeObserver)
            } catch (e: Exception) {
                // A failed reflective dispatch is ignored
            }
        }
        // Leftover equals what pre-scroll left minus what the consumer took; for example, an
        // offset of 10 where the parent takes 3 and the consumer takes 5 leaves 2 for post-scroll.
        val remainingOffsetPost = OffsetMath.minus(remainingOffset, signedRemainingOffset)
        val childConnectionPost = nestedScrollHost.parentConnection
            ?.findParentConnection()
            ?.onPostScroll(source, signedRemainingOffset, remainingOffsetPost) ?: 0L
        return OffsetMath.plus(OffsetMath.plus(connectionParent, signedRemainingOffset), childConnectionPost)
    }

    fun toSignedDelta(delta: Float): Float {
        return if (reverseDirection) {
            -1.0f * delta
        } else {
            delta
        }
    }

    fun toSignedOffset(offset: Long): Long {
        return if (reverseDirection) OffsetMath.times(-1.0f, offset) else offset
    }

    suspend fun runWithContext(priority: ScrollPriority, block: suspend (Any?) -> Unit) {
        scrollState.scroll(priority, ScrollBlockLambda(this, block, null, 22))
    }

    fun getFloatComponent(offset: Long): Float {
        // Reads the float stored in the high 32 bits for horizontal and in the low 32 bits for
        // vertical.
        return java.lang.Float.intBitsToFloat((if (orientation == ScrollOrientation.Horizontal) offset shr 32 else offset and 0xffffffffL).toInt())
    }

    // Packs the value into the half of an offset that belongs to the scroll axis
    fun getOffset(value: Float): Long {
        if (value == 0.0f) {
            return 0L
        }
        return if (orientation == ScrollOrientation.Horizontal) {
            (value.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
        } else {
            (value.toRawBits().toLong() and 0xffffffffL) or (0.0f.toRawBits().toLong() shl 32)
        }
    }

    // Returns the offset's component on the scroll axis if that axis dominates, else 0
    fun dominantComponent(offset: Long): Float {
        val y = java.lang.Float.intBitsToFloat((offset and 0xffffffffL).toInt())
        val absY = abs(y)
        val x = java.lang.Float.intBitsToFloat((offset shr 32).toInt())
        val angle = atan2(absY, abs(x)).toDouble()
        // The threshold is π/4, so |y| ≥ |x| counts as vertical, with ties going vertical; for
        // example, (x=3, y=4) gives about 0.93 rad and returns 4 when vertical, 0 when horizontal.
        if (angle >= 0.7853981633974483) {
            return if (orientation == ScrollOrientation.Vertical) y else 0.0f
        }
        return if (orientation == ScrollOrientation.Horizontal) x else 0.0f
    }
}
