package unnamed

/*
 * Coroutine frames as the decompiled suspend lambdas and flow collectors use them: each call builds a
 * fresh frame, and invokeSuspend runs the body from the frame's label.
 */

/** A suspend lambda of [arity] arguments written as a state machine over its [Continuation2] frame. */
abstract class SuspendLambda(@JvmField val arity: Int, completion: Continuation<*>?) : Continuation2(completion) {
    /** A fresh frame for a call with one argument, [value]. */
    open fun create(value: Any?, completion: Continuation2?): Continuation2 =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    /** A fresh frame for a call without arguments. */
    open fun create(completion: Continuation2?): Continuation2 =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")

    /** A fresh frame for a call with one argument, [value], completing any continuation. */
    open fun create(value: Any?, completion: Continuation<Any?>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    /** A fresh frame for a call without arguments, completing any continuation. */
    open fun create(completion: Continuation<Any?>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")
}

/** The flow a runner collects. */
interface UpstreamSource : kotlinx.coroutines.flow.Flow<Any?>

/** Where a runner's collected values are buffered. */
interface SinkBuffer

/** Collects the runner's upstream within a scope, handing each value to [block] (kind 24). */
class ScopedCollectBlock(
    private val runner: AbstractFlowRunner,
    private val block: suspend (Any?) -> Any?,
    completion: Any?,
    @JvmField val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        runner.upstream.collect { block(it) }
    }
}

/** Handles released together. */
class HandleGroup(@JvmField val handles: List<ReleasableHandle>)

fun interface ReleasableHandle {
    fun release()
}

/** A Kotlin continuation, as the decompiled frames name their completion. */
interface ug0 : kotlin.coroutines.Continuation<Any?>

/** The job a timed call runs in. */
interface JobHandle : kotlinx.coroutines.Job

/** A Kotlin continuation, as the decompiled coroutine steps take their completion and receiver. */
interface CoroutineContinuation : kotlin.coroutines.Continuation<Any?>

object ArityChecks {
    /** Fails unless [function] is a function of [arity] arguments. */
    @JvmStatic
    fun checkArity(arity: Int, function: Any?): Any? = kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity)
}

object StateChecks {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
