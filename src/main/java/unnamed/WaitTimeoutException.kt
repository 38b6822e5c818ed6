/*
 * A CancellationException whose message states the timeout, e.g. 500 gives "Timed out waiting for
 * 500 ms"; fillInStackTrace assigns an empty trace.
 */
package unnamed

import java.util.concurrent.CancellationException

internal class WaitTimeoutException(
    timeoutMillis: Long
) : CancellationException(
    "Timed out waiting for $timeoutMillis ms"
) {
    override fun fillInStackTrace(): Throwable = apply {
        stackTrace = ExceptionDefaults.emptyStackTrace
    }
}
