package unnamed

import android.util.Log

/** Kotlin's checks and failures as the decompiled code calls them. */
object Preconditions {
    /** Rethrows the exception of a failed coroutine result. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        ResultFailures.exceptionOf(result)?.let { throw it }
    }

    @JvmStatic
    fun checkResult(result: Any?) = throwOnFailure(result)

    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun checkFailed(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun throwConcurrentModification(): Nothing = throw ConcurrentModificationException()

    /** Logs [message] followed by [value]. */
    @JvmStatic
    fun log(value: Any?, message: String) {
        Log.d("Invi", message + value)
    }

    /** Reports a value the code can't handle; the caller goes on without it. */
    @JvmStatic
    fun report(value: Any?, message: String) {
        Log.e("Invi", message + value)
    }
}
