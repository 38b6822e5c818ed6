/*
 * An abstract CancellationException base whose fillInStackTrace installs StackTraces.empty instead
 * of capturing the call stack.
 */
package unnamed

import java.util.concurrent.CancellationException

internal abstract class StacklessCancellationException2(message: String) : CancellationException(message) {
    override fun fillInStackTrace(): Throwable {
        setStackTrace(StackTraces.empty)
        return this
    }
}
