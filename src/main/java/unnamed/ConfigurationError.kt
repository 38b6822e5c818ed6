/*
 * A TypedError subclass that passes its kind and message straight through.
 */
package unnamed

class ConfigurationError(kind: ErrorKind, message: String) : TypedError(kind, message)
