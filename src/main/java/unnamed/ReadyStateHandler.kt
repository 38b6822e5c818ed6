package unnamed

/** Emits on the bus's event flow when the sign-out route is handled. */
class SignOutEffect(
    val source: MessageBus,
) : RouteHandler {
    override suspend fun handle(
        message: ReadyEvent,
    ): Any? {
        // The message content is ignored. Only the emission matters to listeners.
        source.events.emit(Unit)
        return RouteResponses.empty()
    }

    override val path: String
        get() = "ui.signout"
}
