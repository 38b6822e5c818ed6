/*
 * A BaseException with one shared instance without a message, exposed as the static field EMPTY.
 */
package unnamed

class EmptyException(message: String?) : BaseException(message) {
    companion object {
        @JvmField
        val EMPTY = EmptyException(null as String?)
    }
}
