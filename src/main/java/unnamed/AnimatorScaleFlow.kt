/*
 * Provides a Flow that re-reads the global animator duration scale on each change signal, plus two
 * helpers that run a suspend block under a mutex after claiming a shared current-request slot.
 * Each helper stores its request, tied to the caller's Job, in current before taking the mutex.
 * Afterwards it clears the slot only while the slot still holds its own request, so a newer
 * request that took over stays in place.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.MutatePriority
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/**
 * Emits the global animator duration scale each time the change channel delivers a signal.
 */
class AnimatorScaleFlow(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val contentObserver: ContentObserver,
    private val changes: ReceiveChannel<*>,
    private val context: Context
) : Flow<Float> {

    override suspend fun collect(collector: FlowCollector<Float>) {
        resolver.registerContentObserver(uri, false, contentObserver)
        try {
            // Emits once per channel element and ignores the element's value; an unset setting
            // reads as 1.0f.
            for (unused in changes) collector.emit(Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f))
        } finally {
            resolver.unregisterContentObserver(contentObserver)
        }
    }
}

internal suspend fun <T> MutationQueue.runMutation(priority: MutatePriority, action: suspend () -> T): T = coroutineScope {
    // coroutineScope always supplies a Job, so the !! holds; a later request preempts this one by
    // cancelling that Job.
    val job = coroutineContext[Job]!!
    val newRequest = MutationRequest(priority, job)
    // Take over the slot unless the running mutation has a higher priority; the replaced one is cancelled
    while (true) {
        val currRequest = current.get()

        // Only a strictly lower priority is rejected, so an equal-priority request replaces the
        // running one.
        if (currRequest != null && newRequest.priority < currRequest.priority) throw CancellationException("Current mutation had a higher priority")

        if (current.compareAndSet(currRequest, newRequest)) {
            currRequest?.job?.cancel()
            break
        }
    }
    mutex.withLock {
        try {
            action()
        } finally {
            while (true) {
                if (current.compareAndSet(newRequest, null)) break

                if (current.get() !== newRequest) break
            }
        }
    }
}

internal suspend fun <T> ScopedSource.runScoped(priority: MutatePriority, block: suspend () -> T): T = coroutineScope {
    val job = coroutineContext[Job]!!
    val newRequest = ScopedRequest(priority, job)
    replaceCurrent(newRequest)

    mutex.withLock {
        try {
            block()
        } finally {
            while (!current.compareAndSet(newRequest, null)) {
                if (current.get() !== newRequest) break
            }
        }
    }
}
