/*
 * Runs one of two pointer routines inside a launched scope, chosen by kind. Kind 0 tracks a
 * pressed pointer into PollState, and any other value waits for a press and reports its position
 * to a callback.
 */
package unnamed

import java.util.ArrayList

internal class SuspendLambdaTask(
    val source: Any?,
    val kind: Byte
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        when (kind.toInt()) {
            0 -> runPoll(scope)
            else -> runDelay(scope)
        }
    }

    // Follows the tracked pointer while any pointer stays pressed; resets the id once none is left.
    private suspend fun runPoll(scope: LaunchScope) {
        val poll = source as PollState
        val initial = FlowUtils.awaitFirstChange(scope)
        poll.trackedId = initial.id
        poll.position = initial.position
        while (true) {
            val event = scope.awaitPointerEvent(DispatchKind.Main)
            val list = event.changes
            val availables = ArrayList<DelayConfig>(list.size)
            for (config in list) {
                if (config.pressed) availables.add(config)
            }
            var next: DelayConfig? = null
            for (config in availables) {
                // The pointer already being tracked is kept while it stays pressed. For example,
                // with tracked id 3 and pressed ids 5 and 3, id 3 is kept.
                if (EqualityUtils.sameId(config.id, poll.trackedId)) {
                    next = config
                    break
                }
            }
            val actual = next ?: CollectionUtils.elementOrNull(availables)
            if (actual != null) {
                poll.trackedId = actual.id
                poll.position = actual.position
            }
            // With nothing pressed, the position keeps its last value, trackedId becomes -1 and
            // the loop ends.
            if (availables.isEmpty()) {
                poll.trackedId = -1L
                break
            }
        }
    }

    /**
     * The press is consumed before the callback gets its position, and the next Main-pass change
     * is consumed too if one arrives.
     */
    private suspend fun runDelay(scope: LaunchScope) {
        val waiter = PointerGestureUtils.awaitPress(scope)
        waiter.consume()
        (source as ObjectFunction).invoke(DelayDuration(waiter.position))
        FlowUtils.awaitChange(scope, DispatchKind.Main)?.consume()
    }
}
