/*
 * Emits to the view model the child of each SuspendFunctionEvent found in the job's state, whether
 * the state holds a single event or a list.
 */
package unnamed

class LinkedEventDispatcher(
    val job: Job
) : suspend (LoginViewModel2) -> Unit {
    override suspend fun invoke(p1: LoginViewModel2) {
        val f = p1
        val state = job.state()
        if (state is SuspendFunctionEvent) {
            f.emit(state.child)
            return
        }
        if (state !is LockMarker) {
            return
        }
        val a = state.list() ?: return
        var j = a.next() as JsonIterator
        // Walks the node list and emits every child it holds
        while (j != a) {
            if (j is SuspendFunctionEvent) {
                f.emit(j.child)
            }
            j = j.nextNode()
        }
    }
}
