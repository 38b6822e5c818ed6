/*
 * A suspend lambda that sends a PendingRequest through the owner's interactionSource. Variants 0
 * and 1 wrap the request in DelegatingWrapper, variant 2 sends it as is, and any other variant
 * wraps it in CancelledWrapper. If there is no interactionSource, it returns Unit without sending
 * anything.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class SuspendBlock(
    val owner: LoginViewModel2,
    val request: PendingRequest,
    completion: Continuation<Any?>?,
    val variant: Byte
) : SuspendLambda2(2, completion),
    Function2<CoroutineScope, Continuation<Any?>?, Any?> {
    var resumed = false

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        return SuspendBlock(this.owner, this.request, completion as Continuation<Any?>?, this.variant) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>?): Any? {
        return (create(p1 as Any, p2 as Continuation<*>) as SuspendBlock).invokeSuspend(
            Unit
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        if (this.resumed) {
            InsetsSideFlags.throwIfFailure(result)
            return Unit
        }

        InsetsSideFlags.throwIfFailure(result)
        val serviceHandle = this.owner.interactionSource ?: return Unit

        // The variant decides whether the request is emitted as is or wrapped.
        val outputWrapper: Any = when (this.variant.toInt()) {
            0, 1 -> DelegatingWrapper(this.request)
            2 -> this.request
            else -> CancelledWrapper(this.request)
        }
        // Set before the call so that a resumption after suspension only rethrows a failure and
        // returns Unit instead of sending the request again.
        this.resumed = true
        return if (serviceHandle.b(outputWrapper, this) === coroutine_suspended) {
            coroutine_suspended
        } else Unit
    }
}
