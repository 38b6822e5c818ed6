/*
 * Cancellation exception base whose stack trace is set to a shared empty one instead of being
 * captured.
 */
package unnamed

import java.util.concurrent.CancellationException

abstract class StacklessCancellationException(message: String) : CancellationException(message) {
    final override fun fillInStackTrace(): Throwable {
        stackTrace = CoroutineLauncher.EMPTY_STACK
        return this
    }
}
