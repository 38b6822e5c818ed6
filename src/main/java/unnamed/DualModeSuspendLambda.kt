/*
 * A coroutine body with two modes: mode 0 suspends on the node's onFrameUpdate, and any other mode
 * suspends on its release. invoke gets a new instance from create and starts it with
 * invokeSuspend(Unit). The started flag separates the first entry, which makes the node call, from
 * a later resume, which only rethrows a failed result and then finishes with Unit.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

internal class DualModeSuspendLambda(
    private val node: ResettableSessionNode,
    continuation: Continuation<Unit>?,
    private val mode: Byte,
) : SuspendLambda2(2, continuation),
    Function2<CoroutineScope, Continuation<Unit>?, Any?> {
    override fun create(
        value: Any?,
        completion: Continuation<*>?,
    ): Continuation<Unit> {
        // Any nonzero mode becomes 1 in the new instance.
        return when (mode.toInt()) {
            0 -> DualModeSuspendLambda(node, completion as Continuation<Unit>, 0)
            else -> DualModeSuspendLambda(node, completion as Continuation<Unit>, 1)
        }
    }

    override fun invoke(
        scope: CoroutineScope,
        completion: Continuation<Unit>?,
    ): Any? {
        return (create(scope, completion) as DualModeSuspendLambda).invokeSuspend(Unit)
    }

    /**
     * Each instance has its own flag, and invoke always runs a new instance from create.
     */
    private var started: Boolean = false

    override fun invokeSuspend(result: Any?): Any? {
        when (mode.toInt()) {
            0 -> {
                if (started) {
                    if (started) {
                        AppHelpers.throwIfFailure(result)
                        return Unit
                    }

                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                AppHelpers.throwIfFailure(result)
                started = true

                val self = this
                // Passing this as the continuation means a suspended call resumes through
                // invokeSuspend, where started is already true.
                if (node.onFrameUpdate(self) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }

                return Unit
            }
            else -> {
                if (started) {
                    if (started) {
                        AppHelpers.throwIfFailure(result)
                        return Unit
                    }

                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                AppHelpers.throwIfFailure(result)
                started = true
                val self = this
                if (node.release(self) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }

                return Unit
            }
        }
    }
}
