/*
 * A concrete ApiError carrying an error code and a message for the user.
 */
package unnamed

class NamedFailureException(errorCode: ErrorCode, userMessage: String) : ApiError(errorCode, userMessage)
