/*
 * An AbstractNamedSource subtype carrying an error code and a message.
 */
package unnamed

class ContextualException(errorCode: ErrorCode, message: String) : AbstractNamedSource(errorCode, message)
