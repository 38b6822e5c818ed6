package unnamed

import java.util.concurrent.CancellationException

public abstract class LightweightCancellationException(
  message: String
) : CancellationException(message){
  /**
   * Final, so subclasses cannot bring back stack trace capture for any instance.
   */
  final override fun fillInStackTrace(): Throwable {
    // Skips capturing a stack trace for this exception
    stackTrace = StackTraces.EMPTY
    return this
  }
}
