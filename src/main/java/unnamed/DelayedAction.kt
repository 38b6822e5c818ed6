/*
 * Suspend lambda whose kind picks its work: kind 0 waits 4000 ms and then passes
 * AuthActionSignOut.INSTANCE to action, and every other kind calls action with this lambda as its
 * continuation. create and invoke build a fresh instance with the same action and kind before
 * running it, and the delayed flag is the only state kept across a suspension.
 */
package unnamed

class DelayedAction(
    val action: ObjectFunction,
    completion: Continuation2?,
    val kind: Byte
) : SuspendLambda(2, completion), SuspendFunction2 {

    var delayed = false

    /**
     * Every kind maps to a new instance of that same kind; the value argument is not stored.
     */
    override fun create(value: Any?, completion: Continuation2?): Continuation2 = when (kind.toInt()) {
        0 -> DelayedAction(action, completion, 0)
        1 -> DelayedAction(action, completion, 1)
        else -> DelayedAction(action, completion, 2)
    }

    /**
     * The receiver is cast to TaskScope only to pass it to create, which ignores it; the work runs
     * on the new copy, not on this instance.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val scope = receiver as TaskScope?
        val cont = completion as Continuation2?
        return when (kind.toInt()) {
            0 -> (create(scope, cont) as DelayedAction).invokeSuspend(Unit)
            1 -> (create(scope, cont) as DelayedAction).invokeSuspend(Unit)
            else -> (create(scope, cont) as DelayedAction).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        return when (kind.toInt()) {
            0 -> {
                val started = delayed
                if (started) {
                    if (!started) {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Preconditions.throwOnFailure(result)
                } else {
                    Preconditions.throwOnFailure(result)
                    val ms = DurationUtils.toDuration(4000, TimeUnit2.MILLISECONDS)
                    // Set before delay so that resuming this object after the wait takes the
                    // started branch instead of waiting again.
                    delayed = true
                    if (TimedBase.delay(ms, this) === suspended) return suspended
                }
                action.invoke(AuthActionSignOut.INSTANCE)
                Unit
            }
            1 -> {
                var outcome: Any? = Unit
                val started = delayed
                if (started) {
                    if (started) {
                        Preconditions.throwOnFailure(result)
                    } else {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Preconditions.throwOnFailure(result)
                    delayed = true
                    // When action suspends, the marker is returned, and the later resume, seeing
                    // delayed set, only rethrows a failure and returns Unit; the else kind behaves
                    // the same way.
                    if (action.invoke(this) === suspended) {
                        outcome = suspended
                    }
                }
                outcome
            }
            else -> {
                var outcome: Any? = Unit
                val started = delayed
                if (started) {
                    if (started) {
                        Preconditions.throwOnFailure(result)
                    } else {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Preconditions.throwOnFailure(result)
                    delayed = true
                    if (action.invoke(this) === suspended) {
                        outcome = suspended
                    }
                }
                outcome
            }
        }
    }
}
