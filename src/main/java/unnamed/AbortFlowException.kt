package unnamed

import java.util.concurrent.CancellationException

class AbortFlowException(@Transient @JvmField val owner: FlowOwner) :
    CancellationException("Flow was aborted, no more elements needed") {

    // No stack trace is captured; the exception only signals early termination.
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
