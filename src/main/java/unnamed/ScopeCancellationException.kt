/*
 * A cancellation exception that keeps the Job it came from. createCopy rebuilds it with the same
 * message and Job, with the original as its cause.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CopyableThrowable

@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class ScopeCancellationException(
    message: String,
    @Transient val source: Job
) : CancellationException(message), CopyableThrowable<ScopeCancellationException> {
    override fun createCopy(): ScopeCancellationException {
        return ScopeCancellationException(this.message ?: "", this.source).apply { initCause(this@ScopeCancellationException) }
    }
}
