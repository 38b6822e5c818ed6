package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/*
 * DataStore's single-process coordination as the store's counter builds it: a lock, a version
 * counter and a flow of updates (none, within one process).
 */

/** What coordinates a store's readers and writers. */
interface CounterSource {
    suspend fun currentCount(): Int

    suspend fun incrementCount(): Int

    suspend fun <R> withLock(block: suspend () -> R): R

    suspend fun <R> withTryLock(block: suspend (Boolean) -> R): R

    fun updates(): FlowSource
}

/** A flow of the app's values. */
interface FlowSource : Flow<Any?> {
    fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>, frame: Continuation<*>): Any? = frameCall(frame) { collect(collector) }
}

/** A flow body by kind: 2 emits nothing (one process has no other writers to hear of). */
class ObjectStateHolder(@JvmField val kind: Int, @JvmField val captured: Any?, @JvmField val arity: Int) : (Any?, Any?) -> Any? {
    override fun invoke(collector: Any?, continuation: Any?): Any? = Unit
}

/** A flow collected through a collector. */
interface UpstreamFlow {
    suspend fun collect(collector: FlowCollector<Any?>)
}

/** Passes each value on to [downstream]. */
class ForwardingCollector(private val downstream: FlowCollector<Any?>, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}

/** A collector bound to the collecting coroutine's context. */
class CheckedCollector(private val downstream: FlowCollector<Any?>, @JvmField val context: CoroutineContext) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)

    fun releaseIntercepted() {}
}
