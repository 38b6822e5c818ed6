/*
 * An abstract validation exception whose message is a final, non-null String.
 */
package unnamed

abstract class MessageBearingException(final override val message: String) :
    ArgumentValidationException(message)
