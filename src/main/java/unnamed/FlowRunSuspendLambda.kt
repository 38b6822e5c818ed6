package unnamed

import kotlinx.coroutines.CoroutineScope

class FlowRunSuspendLambda(
    @JvmField val block: suspend (ContextualSink) -> Any?,
    @JvmField val target: FlowSink,
    @JvmField val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    // Every kind runs the block the same way, bound to the scope's context.
    override suspend fun invoke(scope: CoroutineScope) {
        // The block's return value is discarded, and this lambda completes with Unit.
        block(ContextualSink(target, scope.coroutineContext))
    }
}
