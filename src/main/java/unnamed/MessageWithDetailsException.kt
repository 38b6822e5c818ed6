/*
 * Builds the exception message by appending details after a newline, unless details is null or
 * blank.
 */
package unnamed

class MessageWithDetailsException(message: String, details: String?) : MessageBearingException(
		"${message}${if (details != null && !details.isBlank()) "\n$details" else ""}"
)
