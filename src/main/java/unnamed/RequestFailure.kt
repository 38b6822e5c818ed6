/*
 * ApiError subtype passing its error code and message through unchanged.
 */
package unnamed

class RequestFailure(errorCode: ErrorCode, message: String) : ApiError(errorCode, message)
