package unnamed

/*
 * The tracing pieces ExecutorRunner's block names: a trace context with its configuration and the registry of
 * threads it has written events for, and its report of a failure (ErrorReporter's). Tracing is off in this build: the block that
 * would open a section for a fragment is compiled out, and only a failure's report runs.
 */

/** A tracing configuration; nothing of it is read while tracing is off. */
class TraceConfig

/** A thread a trace has written events for: its Java id, its kernel id and its name as the label. */
class ThreadRecord(@JvmField val threadId: Long, @JvmField val tid: Int, @JvmField val label: String)

/** The threads a trace knows, with the last two looked up kept at hand. */
class ThreadRegistry {
    @JvmField
    var current: ThreadRecord? = null

    @JvmField
    var previous: ThreadRecord? = null

    private val records = HashMap<Long, ThreadRecord>()

    /** The record of the thread [threadId], made the first time it is asked for. */
    fun register(threadId: Long, tid: Int, name: String): ThreadRecord =
        synchronized(records) { records.getOrPut(threadId) { ThreadRecord(threadId, tid, name) } }
}

object TraceContext {
    @JvmField
    val config = TraceConfig()

    @JvmField
    val threads = ThreadRegistry()
}

object CloseSupport {
    /** A resource closed at the end of a block is neither closeable nor an executor service. */
    @JvmStatic
    fun unsupported(): Nothing = throw UnsupportedOperationException("Not AutoCloseable")
}
