/*
 * A cancellation-type exception that carries only a message, built on
 * LightweightCancellationException.
 */
package unnamed

internal class ErrorMessageException2(message: String) : LightweightCancellationException(message)
