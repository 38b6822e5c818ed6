/*
 * An unchecked exception type that carries only a message string.
 */
package unnamed

class AppRuntimeException(message: String) : RuntimeException(message)
