/*
 * Passes the scope and the time, wrapped as a DelayDuration, to the action in shared state.
 */
package unnamed

class DelayedInvokeSuspend(val state: SharedState, val time: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(o: CoroutineScope) {
        val action = state.action
        val duration = DelayDuration(time)
        action(o, duration)
    }
}
