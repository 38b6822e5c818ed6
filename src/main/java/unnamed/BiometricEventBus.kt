/*
 * Passes biometric requests to whoever collects events and suspends each caller until that
 * collector completes the request's deferred result. Up to 16 requests can be buffered beyond
 * subscribers, and a full buffer makes the sender wait.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class BiometricEventBus {
    val requests = MutableSharedFlow<PendingRequest>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )

    val events: SharedFlow<PendingRequest> = requests.asSharedFlow()

    suspend fun processRequest(kind: RequestKind): BiometricResult {
        val deferred = CompletableDeferred<BiometricResult>()
        val req = PendingRequest(kind, deferred)
        // Suspend until there is room when the buffer is full
        if (!requests.tryEmit(req)) {
            requests.emit(req)
        }
        // With no subscriber, the emitted request is dropped and this await never completes unless
        // cancelled.
        return deferred.await()
    }
}
