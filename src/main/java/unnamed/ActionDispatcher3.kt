/*
 * Routes a ReadyEvent to the ReadyStateHandler registered for its path and wraps the outcome with
 * the event source through ResultFactory.wrap. An unknown path gives a wrapped NotFoundDetail
 * failure, and any non-cancellation throwable becomes a wrapped InternalErrorDetail failure.
 */
package unnamed

import java.util.concurrent.CancellationException

class ActionDispatcher3(steps: List<ReadyStateHandler>) {
    /**
     * If two handlers share a path, associateBy keeps the later one.
     */
    val stepsByPath = steps.associateBy { it.path }

    suspend fun execute(event: ReadyEvent): Any? {
        val step = stepsByPath[event.path]
            ?: return ResultFactory.wrap(
                Failure(NotFoundDetail(event.path)),
                event.source,
            )

        val result = try {
            step.handle(event)
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            Failure(
                InternalErrorDetail(
                    cause.message ?: "Internal bridge error",
                    cause::class.simpleName,
                ),
            )
        }
        return ResultFactory.wrap(result, event.source)
    }

    fun handle(event: ReadyEvent, frame: Continuation<*>): Any? = frameCall(frame) { execute(event) }
}
