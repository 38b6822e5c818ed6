/*
 * A private IllegalArgumentException subtype that carries only a message.
 */
package unnamed

private class InvalidInputException(message: String) : IllegalArgumentException(message)
