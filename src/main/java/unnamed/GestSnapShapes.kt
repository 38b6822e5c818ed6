package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.runtime.State

/*
 * The snap of an anchored-draggable state (SnapToTargetBlock) over foundation's AnchoredDraggableState:
 * its states, its snap spec and its drag mutex, which foundation holds for the length of an anchoredDrag.
 */

/** The value the state has settled at or is nearest, as a state. */
val <T> AnchoredDraggableState<T>.currentState: State<T>
    get() = object : State<T> {
        override val value: T
            get() = currentValue
    }

/** The value the state is moving to, as a state. */
val <T> AnchoredDraggableState<T>.targetState: State<T>
    get() = object : State<T> {
        override val value: T
            get() = targetValue
    }

/** The spec a snap to an anchor animates with. */
val <T> AnchoredDraggableState<T>.animationConfig: AnimationSpec<Float>?
    get() = snapAnimationSpec

/** The state's drag mutex: foundation keeps it private and holds it for the length of an anchoredDrag. */
class AnchoredDragMutex<T>(@JvmField val state: AnchoredDraggableState<T>)

val <T> AnchoredDraggableState<T>.mutex: AnchoredDragMutex<T>
    get() = AnchoredDragMutex(this)

/**
 * Animates the state's offset to [offset] from where it is, towards [target], with the state's snap spec, for the
 * state machine [frame]. The drag ends settled at the anchor it reached.
 */
fun <T> AnchoredDraggableState<T>.animateTo(offset: Float, target: T, frame: unnamed.Continuation<Any?>): Any? =
    frameCall(frame) {
        anchoredDrag(target) { _, _ ->
            val start = this@animateTo.offset
            androidx.compose.animation.core.animate(if (start.isNaN()) offset else start, offset, lastVelocity, snapAnimationSpec) { value, velocity ->
                dragTo(value, velocity)
            }
        }
    }

/**
 * The snap of [state] to [anchor] with [config], run with the drag mutex held: the offset animates from where it is
 * to the anchor's position (none when the anchor has none). [completion] and [kind] are the lambda's frame and kind.
 */
fun <T> af3(state: AnchoredDraggableState<T>, anchor: T, config: AnimationSpec<Float>, completion: Any?, kind: Byte): suspend AnchoredDragScope.(DraggableAnchors<T>) -> Unit =
    { anchors ->
        val target = anchors.positionOf(anchor)
        if (!target.isNaN()) {
            val start = state.offset
            androidx.compose.animation.core.animate(if (start.isNaN()) target else start, target, state.lastVelocity, config) { value, velocity ->
                dragTo(value, velocity)
            }
        }
    }

object uh2 {
    /** Mutex.withLock: runs [block] holding [mutex], the state's drag mutex, for the state machine [frame]. */
    @JvmStatic
    fun <T> a(mutex: AnchoredDragMutex<T>, block: suspend AnchoredDragScope.(DraggableAnchors<T>) -> Unit, frame: unnamed.Continuation<Any?>): Any? =
        frameCall(frame) { mutex.state.anchoredDrag(block = block) }
}
