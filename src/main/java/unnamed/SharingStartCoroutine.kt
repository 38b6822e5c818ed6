/*
 * After a first press of pointer type 1 or 3, waits for its release within the configured timeout.
 * If the timeout passes first, it launches the timeout action and then waits for the release and
 * consumes it. Once the try block is entered, the started flag is always reset to false.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SharingStartCoroutine(
    val scope: CoroutineScope,
    val action: TimeoutAction,
) {
    suspend operator fun invoke(launchScope: LaunchScope) {
        val started = MutableStateFlow(false)
        var timeoutMillis = launchScope.configuration.timeoutMillis
        var dispatchKind = DispatchKind.Initial

        val first = launchScope.awaitFirstPress()
        // Only pointer types 1 and 3 are handled
        if (first.type != 1 && first.type != 3) {
            return
        }
        try {
            try {
                launchScope.withTimeout(timeoutMillis) {
                    awaitRelease(dispatchKind)
                }
            } catch (e: LaunchTimeoutException) {
                // No release before the timeout
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    action.onTimeout(started)
                }
                launchScope.awaitRelease(dispatchKind)?.consume()
            }
        } finally {
            started.value = false
        }
    }
}
