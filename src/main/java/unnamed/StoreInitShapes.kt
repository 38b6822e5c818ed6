package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.sync.Mutex

/*
 * What DataUpdateInitializer, StateCollectSuspendLambda and KeyedFlow act on: DataStore's
 * initialization (its lock, state, held data and writer) and the flows of stored values.
 */

/** The lock the store's updates take, kotlinx.coroutines' mutex. */
typealias AsyncLock = Mutex

typealias AsyncLockImpl = Mutex

/** Whether the store's initialization has finished; updates through the initializer stop then. */
class InitializationState {
    @Volatile
    var isComplete = false
}

/** An update of the store's data: the new data from the current. */
typealias DataTransform = suspend (Any?) -> Any?

/** The data a holder keeps, under the name the store's initializer reads it by. */
var RunnableHolder.current: Any?
    get() = value
    set(data) {
        value = data
    }

/** Writes the store's data out; [updateCache] says whether the store's cached value takes it too. */
interface PreferenceMutationSuspendLambda {
    suspend fun writeData(newData: Any?, updateCache: Boolean)
}

/** Keeps every value collected in [cache]. */
class CachingCollector(private val cache: AtomicReference<Any>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        cache.set(value)
    }
}

/** A flow whose collectors are the state machines' [FlowCollector]. */
interface FrameCollectedFlow {
    suspend fun collect(collector: FlowCollector)
}
