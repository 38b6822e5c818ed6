/*
 * Answers "ui.web-app-ready" messages by marking the bus's web app ready and returning an empty
 * response.
 */
package unnamed

/**
 * Handles the "ui.web-app-ready" call.
 */
class WebAppReadyTracker(
    private val repository: MessageBus
) : ReadyStateHandler {
    override val path: String = "ui.web-app-ready"

    override suspend fun handle(request: ReadyEvent): Any? {
        repository.webApp.markReady()
        return emptyResponse()
    }
}
