/*
 * Walks the children of a root path as a resumable coroutine. Each child is handed to
 * ComposeUtils.collectRecursively along with a shared path deque that starts out holding only the
 * root. invoke builds a fresh instance through create, so each call starts its own walk with the
 * given scope. invokeSuspend works as a state machine: it saves the scope, deque and iterator in
 * fields before each child, so it can carry on after that child's collection suspends.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FlowMergeCollector(
    val root: FilePath,
    val nodeSource: okio.FileSystem,
    val deep: Boolean,
    continuation: Continuation<Any?>?
) : RestrictedSequenceLambda(2, continuation),
    Function2<Any?, Any?, Any?> {
    var queue: PathDeque? = null
    var iterator: Iterator<*>? = null
    /**
     * Stays false until the first child is processed. When true, invokeSuspend is a resumption and
     * reloads the saved iterator, deque and scope instead of listing the root again.
     */
    var started: Boolean = false
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
        val flowMergeCollector = FlowMergeCollector(
            root,
            nodeSource,
            deep,
            completion
        )
        flowMergeCollector.scope = value
        return flowMergeCollector
    }

    override operator fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1 as CoroutineScope2, p2 as Continuation<Any?>?) as FlowMergeCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val started = this.started
        val iterator: Iterator<*>
        val queue: PathDeque
        val scope: CoroutineScope2
        if (started) {
            if (!started) {
                Errors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // Resume from the state saved before suspending.
            iterator = this.iterator!!
            queue = this.queue!!
            scope = this.scope as CoroutineScope2
            Preconditions.checkResult(result)
        } else {
            Preconditions.checkResult(result)
            scope = this.scope as CoroutineScope2
            queue = PathDeque()
            val start = root
            queue.addLast(start)
            iterator = nodeSource.list(start).iterator()
        }
        // On resume, the loop continues with the next child, so a child whose collection suspended
        // is not visited a second time.
        while (iterator.hasNext()) {
            val child = iterator.next() as FilePath
            this.scope = scope
            this.queue = queue
            this.iterator = iterator
            this.started = true
            // deep is passed through unchanged, and the sixth argument is always false.
            val outcome = ComposeUtils.collectRecursively(
                scope,
                nodeSource,
                queue,
                child,
                deep,
                false,
                this
            )
            if (outcome === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // An empty listing of the root reaches this line at once and returns Unit.
        return Unit
    }
}
