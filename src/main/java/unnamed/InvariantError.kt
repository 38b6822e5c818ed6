/*
 * Error subtype with only a message; catch (e: Exception) won't catch it.
 */
package unnamed

class InvariantError(message: String) : Error(message)
