/*
 * Gives cancellation exceptions a fixed stack trace from ArrayConstants.STACK_TRACE; final stops
 * subclasses from restoring stack capture.
 */
package unnamed

import java.util.concurrent.CancellationException

abstract class NoStackCancellationException(message: String) : CancellationException(message) {

    // Skips capturing the stack trace
    final override fun fillInStackTrace(): Throwable {
        stackTrace = ArrayConstants.STACK_TRACE
        return this
    }
}
