package unnamed

import java.util.concurrent.CancellationException

class ScopeCancellationException(
    message: String,
    @Transient val source: iu1
) : CancellationException(message), yg0 {
    /**
     * The copy keeps the message and source and records the original exception as its cause.
     */
    override fun createCopy(): ScopeCancellationException {
        return ScopeCancellationException(this.message ?: "", this.source).apply { initCause(this@ScopeCancellationException) }
    }
}
