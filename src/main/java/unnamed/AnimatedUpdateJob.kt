/*
 * Keeps five constructor values; run passes them with a trailing null to cf3 and hands the result
 * to x94.u.
 */
package unnamed

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition

class AnimatedUpdateJob(
    private val first: Any,
    private val second: Any,
    private val owner: SeekableTransitionState<Any?>,
    private val layoutParams: Transition<Any?>,
    private val density: Float,
) {

    suspend fun run() {
        val job = cf3(first, second, owner, layoutParams, density, null)
        x94.u(job)
    }
}
