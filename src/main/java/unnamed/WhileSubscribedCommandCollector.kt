package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class WhileSubscribedCommandCollector(
    val policy: SharingPolicy
) {
    suspend operator fun invoke(collector: FlowCollector<SharingCommand>, subscriptionCount: Int) {
        if (subscriptionCount > 0) {
            // Start sharing immediately
            collector.emit(SharingCommand.START)
            return
        }
        // No subscribers left: stop sharing
        delay(0L)
        collector.emit(SharingCommand.STOP)
        // Reset the replay cache once the replay expiration has passed
        delay(Long.MAX_VALUE)
        collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}
