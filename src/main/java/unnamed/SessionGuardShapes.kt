package unnamed

/*
 * The session guard's shapes: the session a holder currently has, the target its dispatches and flushes go to,
 * and the callbacks a guard answers.
 */

/** A session a [SessionHolder] currently has; while it has none, the guard skips dispatching. */
interface ActiveSession

/** Where a session's work goes: dispatched while a session is active, flushed always. */
interface SessionTarget {
    fun dispatch()

    fun flush()
}

/** What a session guard answers: a dispatch that runs only while a session is active, and a flush. */
interface SessionCallbacks {
    fun dispatchIfActive()

    fun flush()
}
