/*
 * Holds a background scope, a buffered event stream and a loading flag, along with a
 * map-to-strings helper and a fetch that gives up after 1.5 seconds. fetchWithTimeout turns a
 * timeout or a failure into null, while still letting outside cancellation through.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withTimeout

class TimedRequestHelper {

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel its siblings or the scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Up to 32 emissions can be buffered beyond what collectors have taken, so emit does not
     * suspend until that buffer is full.
     */
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 32)
    val eventFlow = events.asSharedFlow()
    var loading = false

    companion object {
        fun toStringMap(map: Map<String, *>): LinkedHashMap<String, String> {
            val result = LinkedHashMap<String, String>()
            for ((key, value) in map) {
                // A null value becomes an empty string, and the LinkedHashMap keeps the input's
                // iteration order.
                result[key.toString()] = value?.toString() ?: ""
            }
            return result
        }
    }

    /**
     * TimeoutCancellationException is a subtype of CancellationException, so it is excluded here.
     * A timeout, a failed String cast or any other error gives null, while any other cancellation
     * is rethrown so the caller's cancellation is not swallowed.
     */
    suspend fun fetchWithTimeout(): String? = kotlin.runCatching {
        withTimeout(1500.milliseconds) { awaitStateMachine<Any?> { ConfigRefreshTask(2, null, 0).invoke(this, it) } } as String?
    }.onFailure { if (it is CancellationException && it !is TimeoutCancellationException) throw it }.getOrNull()
}
