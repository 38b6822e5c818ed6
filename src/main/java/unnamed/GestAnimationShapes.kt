@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.text.selection.MagnifierSpringSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/*
 * Compose animation pieces under the short names the seek and magnifier jobs (AnimatedUpdateJob,
 * TimedEmitJob) give them.
 */

/** A transition state that can be seeked: the owner of a seek. */
typealias gf3 = SeekableTransitionState<Any?>

/** The transition a seekable state drives. */
typealias d54 = Transition<Any?>

/** An animatable value. */
typealias pf = Animatable<Any?, AnimationVector>

/** An offset from its packed bits (x high, y low). */
fun go2(packed: Long): Offset = packed.toOffset()

/** The selection magnifier's position spring. */
object fg3 {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val d: AnimationSpec<Any?> = MagnifierSpringSpec as AnimationSpec<Any?>
}

/** An embedded view's nested scroll link: the dispatcher its pre-fling goes through. */
class ef(@JvmField val a: NestedScrollDispatcher)

/** coroutineScope: runs [block] in a child scope and returns when it and its children are done. */
suspend fun <R> x94.u(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)

/**
 * The seek of [state] to [targetState] at [fraction] (its previous target [oldTargetState]), run in the
 * scope it is given: the state's own seek moves the transition's target and fraction.
 */
class cf3(
    private val targetState: Any?,
    private val oldTargetState: Any?,
    private val state: gf3,
    private val transition: d54,
    private val fraction: Float,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.seekTo(fraction, targetState)
    }
}
