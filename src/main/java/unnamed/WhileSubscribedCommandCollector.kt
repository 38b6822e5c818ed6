package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class WhileSubscribedCommandCollector(
    val policy: SharingPolicy,
    /** How long sharing goes on after the last subscriber leaves, in ms. */
    private val stopTimeout: Long = 0L,
    /** How long the replay cache is kept after sharing stops, in ms. */
    private val replayExpiration: Long = Long.MAX_VALUE,
) {
    suspend operator fun invoke(collector: FlowCollector<SharingCommand>, subscriptionCount: Int) {
        if (subscriptionCount > 0) {
            // Start sharing immediately
            collector.emit(SharingCommand.START)
            return
        }
        // No subscribers left: stop sharing once the stop timeout has passed
        delay(stopTimeout)
        if (replayExpiration > 0) {
            collector.emit(SharingCommand.STOP)
            delay(replayExpiration)
        }
        // Reset the replay cache once the replay expiration has passed
        collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}
