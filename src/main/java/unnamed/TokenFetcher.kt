/*
 * Fetches the Firebase Cloud Messaging token as a suspending call by bridging the library's Task
 * into a deferred and awaiting it; kind 0 always yields null.
 */
package unnamed

import com.google.firebase.messaging.FirebaseMessaging

import java.util.concurrent.CancellationException

class TokenFetcher(val kind: Byte) {
	suspend fun fetchToken(): Any? {
		when (kind.toInt()) {
			0 -> return null
			else -> {
				try {
					val instance = synchronized(FirebaseMessaging::class.java) {
						FirebaseMessaging.getInstance()
					}
					// The library's getToken, which the shrinker had inlined here.
					val task = instance.token
					// Bridge the task result into a deferred that can be awaited.
					val deferred = NodeUtils.newDeferred()
					// An already finished task settles the deferred right away, with failure,
					// cancellation and success each mapped to the matching call.
					if (task.isComplete()) {
						val error = task.exception
						if (error == null) {
							if (task.isCanceled) {
								deferred.cancel(null)
							} else {
								deferred.complete(task.result)
							}
						} else {
							deferred.completeExceptionally(error)
						}
					} else {
						task.addOnCompleteListener(TaskExecutors.immediate, DispatchListener(deferred, 11.toByte()))
					}
					return deferred.await()
				} catch (e: Exception) {
					// Cancellation is rethrown so the caller's coroutine still cancels; any other
					// failure yields null.
					if (e is CancellationException) {
						throw e
					}
					return null
				}
			}
		}
	}
}
