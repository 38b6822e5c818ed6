package unnamed

import androidx.compose.foundation.MutatePriority
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

/*
 * A mutator mutex's state, as the decompiled mutation functions name it: the mutation under way
 * and the lock mutations run under, one at a time.
 */

/** A mutation under way: its priority and the job it runs in, cancelled when a mutation displaces it. */
class MutationRequest(val priority: MutatePriority, val job: Job)

typealias ScopedRequest = MutationRequest

/** The mutation under way, if any, and the lock the mutations run under. */
class MutationQueue {
    val current = AtomicReference<MutationRequest?>(null)
    val mutex = Mutex()

    /**
     * Makes [request] the mutation under way and cancels the one it displaces; a mutation of higher
     * priority under way refuses it with a CancellationException.
     */
    fun replaceCurrent(request: MutationRequest) {
        while (true) {
            val running = current.get()
            if (running != null && request.priority < running.priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (current.compareAndSet(running, request)) {
                running?.job?.cancel()
                return
            }
        }
    }
}

typealias ScopedSource = MutationQueue
