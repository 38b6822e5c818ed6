package unnamed

import java.util.concurrent.CancellationException

/**
 * Runs [SelectionUpdateBlock] under the session's mutex and clears the session's
 * flags when it ends, passing on a cancellation if there was one.
 */
class SelectionUpdateCoroutine(
    val state: SessionState,
    val source: SourceStream,
    val sink: ResultSink,
    val timeout: Long,
    completion: Continuation<*>?
) : SuspendLambda2(2, completion), TwoArgLambda {

    /**
     * Set before mutate is called, so a resume takes the first branch and never runs the block
     * twice.
     */
    var started = false
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val sink = this.sink
        val timeout = this.timeout
        val coroutine = SelectionUpdateCoroutine(state, source, sink, timeout, completion)
        coroutine.scope = value
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as SelectionUpdateCoroutine)
            .invokeSuspend(MainViewController.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        val state = this.state
        val signal = state.signal
        var cancellation: CancellationException? = null
        // Resumed after mutate suspended; the result holds the block's outcome or its failure.
        if (started) {
            try {
                AppHelpers.throwOnFailure(result)
                signal.attach()
            } catch (e: Throwable) {
                if (e is CancellationException) {
                    cancellation = e
                }
                // Every exit clears running and active; only a cancellation is passed to
                // removeAborter, other failures pass null.
                state.running = false
                signal.removeAborter(cancellation)
                state.active = false
                throw e
            }
        } else {
            AppHelpers.throwOnFailure(result)
            val job = JobUtils.jobOf((scope as CoroutineScope).coroutineContext)
            try {
                state.running = true
                val mutex = state.mutex
                val block = SelectionUpdateBlock(source, state, sink, timeout, job, null)
                // Must be set before mutate, since mutate may resume this coroutine before
                // returning.
                started = true
                val outcome = mutex.mutate(MutationPriority.Default, block, this)
                if (outcome === CoroutineMarkers.COROUTINE_SUSPENDED) {
                    return CoroutineMarkers.COROUTINE_SUSPENDED
                }
                signal.attach()
            } catch (e: Throwable) {
                if (e is CancellationException) {
                    cancellation = e
                }
                state.running = false
                signal.removeAborter(cancellation)
                state.active = false
                throw e
            }
        }
        // Normal completion, inline or resumed, detaches with no cancellation.
        state.running = false
        signal.removeAborter(null)
        state.active = false
        return MainViewController.INSTANCE
    }
}
