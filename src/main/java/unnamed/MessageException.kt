/*
 * Concrete MessageBearingException that carries only a message.
 */
package unnamed

class MessageException(message: String) : MessageBearingException(message)
