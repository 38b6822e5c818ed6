/*
 * A suspend lambda that moves an AnchoredDraggableState toward a given anchor in at most one
 * suspending step. label tracks progress: 0 is the first run, 1 resumes after animateTo, and 2
 * resumes after the uh2.a call and finishes. When startValue and targetValue differ, it calls
 * animateTo with startValue and the current state value. When they are equal and an animation
 * config exists, it passes the state's mutex and an af3 block to uh2.a.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class SnapToTargetBlock(
    val startValue: Float,
    val targetValue: Float,
    val draggableState: androidx.compose.foundation.gestures.AnchoredDraggableState<sc3>,
    val anchor: sc3,
    completion: Continuation<Any?>?
) : SuspendLambda2(2, completion),
    Function2<CoroutineScope, Continuation<Any?>?, Any?> {
    var label: Byte = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SnapToTargetBlock(
            this.startValue,
            this.targetValue,
            this.draggableState,
            this.anchor,
            completion as Continuation<Any?>?
        ) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>?): Any? {
        return (create(p1 as Any, p2 as Continuation<*>) as SnapToTargetBlock).invokeSuspend(
            Unit
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        when (this.label.toInt()) {
            0 -> {
                InsetsSideFlags.throwIfFailure(result)
                if (this.startValue != this.targetValue) {
                    this.label = 1
                    if (draggableState.animateTo(this.startValue, draggableState.currentState.getValue(), this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            1 -> InsetsSideFlags.throwIfFailure(result)
            2 -> {
                InsetsSideFlags.throwIfFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Only one of the two steps ever runs, because both depend on this same comparison; after
        // label 1 resumes, this test fails and the block returns Unit.
        if (this.startValue == this.targetValue) {
            this.label = 2
            val e = draggableState.animationConfig
            if (e != null) {
                val dragState = draggableState.targetState.getValue()

                // The uh2.a step is skipped only when the target and current states both already
                // equal the anchor; a mismatch in either one runs it.
                if (dragState != this.anchor || draggableState.currentState.getValue() != this.anchor) {
                    val obj = af3(draggableState, this.anchor, e, null, 1.toByte())
                    val uh2Res = uh2.a(draggableState.mutex, obj, this)
                    if (uh2Res === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
        }
        return Unit
    }
}
