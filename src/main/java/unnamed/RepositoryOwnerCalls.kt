@file:JvmName("RepositoryOwner")

package unnamed

/*
 * The suspend call SuspendCallWrapper re-enters, as Java sees it: RepositoryOwner.execute. Its
 * frame holds a scroll handler and a packed velocity, so the call is that handler's fling.
 */

/**
 * Flings [parent] with [velocity] and returns the velocity it leaves over. Called again with the
 * sign bit of the wrapper's labelState set, it is a resume: the fling's result is handed on.
 */
@Suppress("UNUSED_PARAMETER")
fun execute(
    owner: RepositoryOwner?,
    source: RunnableHolder?,
    parent: ScrollFlingHandler?,
    collector: StateSink?,
    holder: RunnableHolder?,
    velocity: Long,
    continuation: Continuation2,
): Any? {
    if (continuation is SuspendCallWrapper && (continuation.labelState and Int.MIN_VALUE) != 0) {
        continuation.labelState -= Int.MIN_VALUE
        Preconditions.throwOnFailure(continuation.result)
        return continuation.result
    }
    return frameCall(continuation) { parent!!.performFling(velocity) }
}
