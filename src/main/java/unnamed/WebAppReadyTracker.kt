package unnamed

/**
 * Handles the "ui.web-app-ready" call.
 */
class WebAppReadyTracker(
    private val repository: MessageBus
) : ReadyStateHandler {
    override fun getPath(): String = "ui.web-app-ready"

    /**
     * Marks the web app ready and answers with an empty response.
     */
    override suspend fun execute(request: BridgeRequest): Any? {
        repository.webApp.markReady()
        return emptyResponse()
    }
}
