/*
 * Runs one of three jobs on a DeepLinkViewModel as a suspend lambda, chosen by mode. Mode 0 waits
 * 4000 milliseconds and then replaces the UI state with an updated ConfigState copy. Mode 1
 * collects the feature-flag events into a StoreCollector, and any other mode emits
 * ChannelBuffer.INSTANCE on the event channel. The started flag marks that the suspending call was
 * made, so a resumption skips straight to what follows it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class StatusPoller(val store: DeepLinkViewModel, completion: Continuation<*>?, val mode: Byte) :
    SuspendLambda2(2, completion), TwoArgLambda {

    var started = false

    /**
     * Keeps the store; modes 0 and 1 are kept and every other mode becomes 2.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val store = this.store
        return when (mode.toInt()) {
            0 -> StatusPoller(store, completion, 0)
            1 -> StatusPoller(store, completion, 1)
            else -> StatusPoller(store, completion, 2)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = MainViewController.INSTANCE
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation<*>
        return when (mode.toInt()) {
            0 -> (create(scope, completion) as StatusPoller).invokeSuspend(unit)
            // Mode 1 reports suspension to the caller whatever the first run returned.
            1 -> {
                (create(scope, completion) as StatusPoller).invokeSuspend(unit)
                CoroutineMarkers.COROUTINE_SUSPENDED
            }
            else -> (create(scope, completion) as StatusPoller).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = MainViewController.INSTANCE
        val store = this.store
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        when (mode.toInt()) {
            0 -> {
                if (started) {
                    AppHelpers.throwOnFailure(result)
                } else {
                    AppHelpers.throwOnFailure(result)
                    val dispatcher = DispatcherHolder.current
                    val duration = DurationUtils.toDuration(4000, TimeScale.MILLISECONDS)
                    started = true
                    if (SettingsDelay.delay(duration, this) === suspended) {
                        return suspended
                    }
                }
                val uiState = store.mutableUiState
                var value: Any?
                // Repeats until the updated copy replaces the current state.
                do {
                    // compareAndSet fails when another writer changed the state after it was read,
                    // so the copy is rebuilt from the newer value and no update is lost.
                    value = uiState.value
                } while (!uiState.compareAndSet(value, ConfigState.copyWith(value as ConfigState, false, null, false, false, 55)))
                return outcome
            }

            1 -> {
                if (started) {
                    AppHelpers.throwOnFailure(result)
                    WatchdogLogger.unreachable()
                    return null
                }
                AppHelpers.throwOnFailure(result)
                val updates = store.featureFlags.events
                val collector = StoreCollector(store, 5)
                started = true
                // The collector gets this object as continuation and its return value is dropped.
                // Suspension is always reported, so the run finishes only through a resumption,
                // which the started branch handles.
                FlowFrames.collect(updates, collector, this)
                return suspended
            }

            else -> {
                if (started) {
                    AppHelpers.throwOnFailure(result)
                } else {
                    AppHelpers.throwOnFailure(result)
                    val events = store.eventChannel
                    started = true
                    // When emit completes without suspending, the run ends at once with
                    // MainViewController.INSTANCE.
                    if (events.emit(ChannelBuffer.INSTANCE, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
