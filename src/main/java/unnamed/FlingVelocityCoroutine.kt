/*
 * Runs a decay animation for a fling and returns the velocity left over. Speeds of magnitude 1 or
 * less are returned unchanged; otherwise a SyncTask sharing velocityLeft and lastValue is passed
 * to the animation as its frame callback. If the animation is cancelled, the remaining velocity is
 * read from the animation state's velocity vector.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlin.math.abs

suspend fun flingVelocityCoroutine(
    currentVelocity: Float,
    scrollAnchor: ScrollAnchor,
    reduceRunnable: FlingScope,
): Float {
    // For example, 0.8 is returned as is without animating; NaN also fails the comparison and is
    // returned.
    if (!(abs(currentVelocity) > 1.0f)) {
        return currentVelocity
    } else {
        val velocityLeft = FloatHolder()
        velocityLeft.value = currentVelocity
        val lastValue = FloatHolder()
        val animationState = AnimationStates.create(28, currentVelocity)
        try {
            val decaySpec = scrollAnchor.decaySpec
            val onFrame = SyncTask(lastValue, reduceRunnable, velocityLeft, scrollAnchor, 3)
            val initialValue = animationState.valueState.value
            val initialVelocity = animationState.velocityVector
            AnimationRunner.animate(
                animationState,
                DecayAnimationData(decaySpec, Converters.floatConverter, initialValue, initialVelocity),
                Long.MIN_VALUE,
                onFrame
            )
        } catch (_: CancellationException) {
            velocityLeft.value =
                (animationState.converter.fromVector.invoke(animationState.velocityVector) as Number).toFloat()
        }
        return velocityLeft.value
    }
}
