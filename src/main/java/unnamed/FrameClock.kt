@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.Latch

/**
 * Mode 0 waits on a Choreographer through an AndroidUiDispatcher; mode 1 waits on a Latch, then
 * delegates to another clock.
 */
class FrameClock private constructor(val mode: Byte, val frameSource: Any, val frameState: Any) : MonotonicFrameClock {
    constructor(choreographer: Choreographer, dispatcher: AndroidUiDispatcher) : this(
        0.toByte(),
        choreographer,
        dispatcher
    )

    constructor(delegate: MonotonicFrameClock) : this(
        1.toByte(),
        delegate,
        Latch()
    )

    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
        if (mode.toInt() == 0) {
            val c = frameState as AndroidUiDispatcher

            return suspendCancellableCoroutine { z ->
                val se = se(z, this, onFrame)
                if (c.choreographer == frameSource) {
                    // Same choreographer: queue on the dispatcher and schedule its frame callback once.
                    c.postFrameCallback(se)
                    z.invokeOnCancellation(xc(c, se, 1.toByte()))
                } else {
                    (frameSource as Choreographer).postFrameCallback(se)
                    z.invokeOnCancellation(xc(this, se, 2.toByte()))
                }
            }
        }

        // Wait until the latch is open before delegating.
        val c = frameState as Latch
        c.await()

        val actualDelegate = frameSource as MonotonicFrameClock
        return actualDelegate.withFrameNanos(onFrame)
    }
}
