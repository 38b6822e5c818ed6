/*
 * An IllegalArgumentException subtype, taking an optional cause, that other exceptions extend.
 */
package unnamed

open class ArgumentValidationException : IllegalArgumentException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
