/*
 * Suspend lambda that runs block once under a priority: UserInput runs it directly with this as
 * continuation, and any other priority runs it through runWithTimeout with a 1500 ms limit. create
 * and invoke build a fresh copy before running, and label records which of the two paths
 * suspended.
 */
package unnamed

class SuspendGuardAction(
    val modifiers: InputTracker,
    val action: MutationPriority,
    val block: (Any?) -> Any?,
    completion: Continuation2?
) : SuspendLambda(1, completion), ObjectFunction {

    var label: Byte = 0

    override fun create(completion: Continuation2?): Continuation2 =
        SuspendGuardAction(modifiers, action, block, completion)

    override fun invoke(completion: Any?): Any? =
        (create(completion as Continuation2?) as SuspendGuardAction).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val state = label.toInt()
        val preventUserInput = MutationPriority.PreventUserInput
        val priority = action
        val tracker = modifiers
        // the tracker is released once the block ends, unless the priority prevents user input
        if (state != 0) {
            // Labels 1 and 2 resume the same way: a failure from the block is rethrown, releasing
            // the tracker first when the priority allows it.
            if (state != 1 && state != 2) {
                CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                Preconditions.throwOnFailure(result)
            } catch (e: Throwable) {
                if (priority != preventUserInput) tracker.release()
                throw e
            }
        } else {
            Preconditions.throwOnFailure(result)
            try {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (priority == MutationPriority.UserInput) {
                    label = 1
                    if (block.invoke(this) === suspended) return suspended
                } else {
                    val task = CoroutineTask2(block, null, 22)
                    label = 2
                    if (ErrorParser.runWithTimeout(TimeoutTask(1500L, this), task) === suspended) return suspended
                }
            } catch (e: Throwable) {
                if (priority != preventUserInput) tracker.release()
                throw e
            }
        }
        // Reached both on a direct finish and after a resume, so the tracker is released once per
        // successful run.
        if (priority != preventUserInput) tracker.release()
        return Unit
    }
}
