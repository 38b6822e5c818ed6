/*
 * Provides a CounterSource backed by an atomic counter, a lock that serializes blocks, and a flow
 * exposed as updates. withLock always releases after the block. withTryLock passes the block
 * whether it got the lock.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class SerializedCounter(s: String) : CounterSource {
    val lock = ListenerOwner()
    val counter = ObjectUtils2(5)
    val flow = SwitchingFlow(
        ObjectStateHolder(2, null, 1),
        2
    )

    override suspend fun currentCount(): Int = (counter.ref as AtomicInteger).get()

    override suspend fun incrementCount(): Int = (counter.ref as AtomicInteger).incrementAndGet()

    override suspend fun <R> withLock(block: suspend () -> R): R {
        lock.acquire()
        try {
            return block()
        } finally {
            lock.release(null)
        }
    }

    override suspend fun <R> withTryLock(block: suspend (Boolean) -> R): R {
        val diff = lock.tryAcquire()
        try {
            return block(diff)
        } finally {
            // Releasing only after a successful tryAcquire avoids freeing a lock that another
            // caller holds.
            if (diff) {
                lock.release(null)
            }
        }
    }

    override fun updates(): FlowSource = flow
}
