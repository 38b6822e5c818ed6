/*
 * Answers the auth.active-biometric path by asking the repository to activate biometrics, then
 * wrapping the outcome as a JSON success object or as a handler failure.
 */
package unnamed

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Handles biometric activation request. */
class ActiveBiometricHandler(
    val repository: ReadyEvent2,
) : ReadyStateHandler {

  override val path: String = "auth.active-biometric"

  override suspend fun handle(event: ReadyEvent): Any {
    val key = event.key
    val result = repository.processRequest(BiometricAction.ACTIVATE)
    return if (result.success) {
      val response = buildJsonObject { put("success", true) }
      HandlerSuccess(response)
    } else {
      // A null message falls back to the fixed failure text.
      HandlerFailure(HandlerError(result.message ?: "Biometric activation failed"))
    }
  }
}
