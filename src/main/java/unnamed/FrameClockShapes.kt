@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlinx.coroutines.CancellableContinuation

/**
 * A frame callback of a frame clock: resumes [continuation] with what [onFrame] gives for the
 * frame's time, or with its failure.
 */
class se<R>(
    private val continuation: CancellableContinuation<R>,
    private val clock: FrameClock,
    private val onFrame: (Long) -> R,
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        continuation.resumeWith(runCatching { onFrame(frameTimeNanos) })
    }
}

/**
 * What a cancelled frame wait does: kind 1 takes the callback back from the dispatcher [owner],
 * kind 2 from the choreographer of the clock [owner].
 */
class xc(private val owner: Any, private val callback: Choreographer.FrameCallback, @JvmField val kind: Byte) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind.toInt()) {
            1 -> (owner as AndroidUiDispatcher).removeFrameCallback(callback)
            else -> ((owner as FrameClock).frameSource as Choreographer).removeFrameCallback(callback)
        }
    }
}
