/*
 * Drives one animation of an Animatable toward the receiver's target under a time limit. It seeds
 * the velocity and target, marks the animation running and animates a separate BoundState. It then
 * reports whether a bound stopped the animation. endAnimation runs both after a normal finish and
 * on cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException

class TimedStateUpdater(
    private val kind: Animatable,
    private val argument: Any?,
    private val receiver: RequestHolder,
    private val timeoutMillis: Long
) {
    suspend operator fun invoke(): StateResult {
        try {
            kind.internalState.velocity = kind.converter.toVector(argument)
            val target = receiver.target
            kind.targetValueState.value = target
            kind.runningState.value = true

            val source = kind.internalState
            // animate and FrameUpdate work on this state object, and the result returns the same
            // object.
            val current = BoundState(
                source.converter,
                source.valueState.value,
                StackTraces.copyOf(source.velocity),
                source.lastFrameTime,
                Long.MIN_VALUE,
                source.running
            )
            // FrameUpdate may set this flag; true yields BoundReached, otherwise Finished.
            val bound = BooleanRef()

            ObjectUtils.animate(current, receiver, timeoutMillis, FrameUpdate(kind, current, bound))

            val reason = if (bound.value) BoundResult.BoundReached else BoundResult.Finished
            kind.endAnimation()
            return StateResult(current, reason)
        } catch (e: CancellationException) {
            kind.endAnimation()
            // The exception is rethrown after cleanup so cancellation still propagates.
            throw e
        }
    }
}
