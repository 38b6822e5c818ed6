package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * Kotlin's coroutine markers and checks under the names the state machines use, and the bridge
 * between them and Kotlin's suspend functions.
 */

object CoroutineSingletons {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

object CoroutineMarkers {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

object SuspendMarker {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

object ResultUtils {
    @JvmStatic
    fun throwOnFailure(result: Any?) = Preconditions.throwOnFailure(result)

    /** A raw result as Kotlin's Result: a failure stays a failure. */
    @JvmStatic
    fun recover(result: Any?): Any? = result
}

object RuntimeHelpers {
    @JvmStatic
    fun throwOnFailure(result: Any?) = Preconditions.throwOnFailure(result)

    @JvmStatic
    fun newMutableState(initial: Any?): MutableHolder = MutableHolder(initial)
}

object Errors {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

object CoroutineErrors {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}

/**
 * Calls a suspend function on behalf of a state machine: the result, or COROUTINE_SUSPENDED with
 * [continuation] resumed once the function completes.
 */
fun <T> callSuspend(continuation: Any?, block: suspend () -> T): Any? {
    @Suppress("UNCHECKED_CAST")
    val kotlinContinuation = (continuation as? kotlin.coroutines.Continuation<T>) ?: DualContinuation(continuation) as kotlin.coroutines.Continuation<T>
    return block.startCoroutineUninterceptedOrReturn(kotlinContinuation)
}

/** Runs a state machine from a suspend function: it is started with a continuation of this call. */
suspend fun <T> awaitStateMachine(start: (DualContinuation) -> Any?): T = suspendCoroutineUninterceptedOrReturn { k ->
    val result = start(DualContinuation(k))
    if (result !== COROUTINE_SUSPENDED) ResultFailures.exceptionOf(result)?.let { throw it }
    @Suppress("UNCHECKED_CAST")
    result as T
}

/** The frame's coroutine context, as the state machines ask for it. */
fun Continuation<*>.getContext(): kotlin.coroutines.CoroutineContext = context

/** The outermost frame of a state machine started from Kotlin: it hands the outcome on as it is. */
class CompletionFrame(completion: Any?) : Continuation2(completion) {
    override fun invokeSuspend(result: Any?): Any? = result
}
