/*
 * Runs one of two suspend bodies on a SyncService, chosen by kind. Kind 0 awaits initialization,
 * then collects counter updates into a MultiCollector. Any other kind runs the
 * prepare-then-execute path.
 */
package unnamed

class CollectFlowSuspend(
    val session: SyncService,
    val kind: Byte
) : suspend (CoroutineScope) -> Any? {
    private suspend fun run(r: CoroutineScope): Any? { return when (kind.toInt()) {
        0 -> {
            (session.initialization.task as Awaitable).await()
            NodeKind.buffer(session.counterSource().updates(), -1).collect(MultiCollector(session, 4))
            Unit
        }
        else -> {
            val h = session.state
            // A stored FinalResult is returned at once, so prepare and execute never run again.
            if (h.value() is FinalResult) {
                return h.value()
            }
            try {
                session.prepare()
            } catch (e: Throwable) {
                // A prepare failure becomes ReadFailure(e) and execute is skipped.
                return ReadFailure(e)
            }
            session.execute(false)
        }
    }
    }

    override suspend fun invoke(p1: CoroutineScope): Any? = run(p1)
}
