/*
 * Serves the "auth.deactivate-biometric" path by sending a DEACTIVATE request over the biometric
 * event bus. It turns the outcome into a JSON success body or an error message, with a default
 * text when the result has none.
 */
package unnamed

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class DeactivateBiometricHandler(
    val eventBus: BiometricEventBus,
) : ReadyStateHandler {
    override val path: String = "auth.deactivate-biometric"

    override suspend fun handle(event: ReadyEvent): ReadyResponse {
        // Suspends until a bus collector completes the request.
        val result = eventBus.processRequest(RequestKind.DEACTIVATE)
        return if (result.success) {
            ReadyResponse.SuccessResponse(
                JsonObject(
                    mapOf(
                        "success" to JsonPrimitive(true),
                    ),
                ),
            )
        } else {
            ReadyResponse.FailureResponse(
                ErrorMessage(result.message ?: "Biometric deactivation failed"),
            )
        }
    }
}
