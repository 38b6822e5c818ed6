package unnamed

import android.view.Choreographer
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Mode 0 waits on a Choreographer through dispatcher re; mode 1 waits on latch e41, then delegates
 * to another clock.
 */
class FrameClock private constructor(val mode: Byte, val frameSource: Any, val frameState: Any) : ke2 {
    constructor(choreographer: Choreographer, dispatcher: re) : this(
        0.toByte(),
        choreographer,
        dispatcher
    )

    constructor(delegate: ke2) : this(
        1.toByte(),
        delegate,
        e41()
    )

    override suspend fun <R> withFrameNanos(onFrame: ObjectFunction): R {
        if (mode.toInt() == 0) {
            val c = frameState as re

            return suspendCancellableCoroutine { z ->
                val se = se(z, this, onFrame)
                if (c.b == frameSource) {
                    // Same choreographer: queue on the dispatcher and schedule its frame callback once.
                    synchronized(c.d) {
                        c.f.add(se)
                        // While c.i stays set, later waiters only join c.f instead of posting
                        // another frame callback.
                        if (!c.i) {
                            c.i = true
                            c.b.postFrameCallback(c.j)
                        }
                    }
                    z.invokeOnCancellation(xc(c, se, 1.toByte()))
                } else {
                    (frameSource as Choreographer).postFrameCallback(se)
                    z.invokeOnCancellation(xc(this, se, 2.toByte()))
                }
            }
        }

        // Wait until the latch is open before delegating.
        val c = frameState as e41
        // Reading the flag under the lock lets an already open latch skip suspension entirely.
        var canBypass = false
        synchronized(c.b) {
            if (c.a) {
                canBypass = true
            }
        }

        if (!canBypass) {
            // The waiter is parked in c.c under the same lock, and cancellation passes it to xc.
            suspendCancellableCoroutine<Unit> { z ->
                synchronized(c.b) {
                    (c.c as MutableList<Any?>).add(z)
                }
                z.invokeOnCancellation(xc(c, z, 5.toByte()))
            }
        }

        val actualDelegate = frameSource as ke2
        return actualDelegate.withFrameNanos(onFrame)
    }
}
