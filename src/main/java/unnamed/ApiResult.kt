package unnamed

/** The outcome of an API call: the parsed body, or why there is none. */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>() {
        val value: T get() = data
    }

    /** No result: [message] says why. Every failure is an [ApiError]. */
    sealed class Failure(open val message: String) : ApiResult<Nothing>() {
        companion object {
            /** A failure with only a message. */
            operator fun invoke(message: String): ApiError = ApiError(message, 0, null, null)
        }
    }

    /** A failed call with the server's error, as the request classes build it. */
    class Error : ApiError {
        constructor(code: Int?, status: Any?, message: String?, details: Any?) :
            super(message, (status as? Int) ?: 0, code, details)

        constructor(description: String?, status: Int, errorDescription: Any?, timestamp: Any?) :
            super(description, status, errorDescription, timestamp)
    }
}

typealias ApiSuccess<T> = ApiResult.Success<T>

typealias SuccessResult<T> = ApiResult.Success<T>

typealias ApiError2 = ApiError

typealias ApiFailure = ApiError

typealias ErrorResult = ApiResult.Error

/**
 * A failed call: the server's message, the HTTP status (0 when no response came) and the error
 * code and details from the error body. A code of -3 means the network could not be reached.
 */
open class ApiError(
    message: String?,
    val httpStatusCode: Int,
    val errorCode: Any?,
    val details: Any?,
) : ApiResult.Failure(message ?: "") {
    constructor(code: Int?, httpStatusCode: Int, message: String?, details: Any?) :
        this(message, httpStatusCode, code as Any?, details)

    constructor(message: String?, httpStatusCode: Int, errorCode: Any?, details: Any?, defaults: Int) :
        this(message, httpStatusCode, errorCode, details)

    /** A fragment's violation: its message, the fragment in the error code's place. */
    constructor(fragment: ErrorCode, message: String) : this(message, 0, fragment, null)

    /** The error of a call with its raw HTTP status, as the request classes build it. */
    constructor(code: Int?, status: Any?, message: String?, details: Any?) : this(message, (status as? Int) ?: 0, code as Any?, details)

    /** The error of the sign-up call: its description, and its code as errorDescription. */
    constructor(description: String?, status: Int, errorDescription: String?, timestamp: String?) : this(description, status, errorDescription as Any?, timestamp)

    /** The error code as a number, -1 when the error body gave none. */
    val code: Int
        get() = when (val value = errorCode) {
            is Int -> value
            is Number -> value.toInt()
            is String -> value.toIntOrNull() ?: -1
            else -> -1
        }

    val status: Int get() = httpStatusCode

    override fun toString() = "ApiError(code=$code, httpStatusCode=$httpStatusCode, message=$message)"
}
