/*
 * A suspend lambda that calls one of four suspending methods on a BottomSheetState and completes
 * with Unit. The variant byte picks the method. invoke builds a fresh copy through create, keeping
 * target and variant, and starts it. The resumed flag marks the action as started, so a resumption
 * after suspension only rethrows a failure and returns Unit.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class ContinuationBlock(
    val target: BottomSheetState,
    completion: Continuation<Any?>?,
    val variant: Byte
) : SuspendLambda2(2, completion),
    SuspendFunction2 {
    var resumed = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ContinuationBlock(this.target, completion as Continuation<Any?>?, variant) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as Any, p2 as Continuation<*>) as ContinuationBlock).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        if (this.resumed) {
            InsetsSideFlags.throwIfFailure(result)
            return Unit
        }
        InsetsSideFlags.throwIfFailure(result)
        this.resumed = true
        // Each variant runs one suspending action of the target.
        val r = when (this.variant.toInt()) {
            1, 3 -> this.target.c(this)
            2, 5 -> this.target.f(this)
            4, 6 -> this.target.b(this)
            else -> this.target.e(this)
        }
        return if (r === coroutine_suspended) {
            coroutine_suspended
        } else Unit
    }
}
