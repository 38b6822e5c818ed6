/*
 * Runs one of two bounds-update loops of an AndroidComposeView as a hand-built coroutine body.
 * Calling it with a scope and a continuation first clones it through create, which keeps host and
 * mode, so each run gets its own started flag. The clone then starts with invokeSuspend(Unit). On
 * the first step it reads the view from host.owner, marks itself started and passes itself to the
 * loop as the continuation. Any later resume only rethrows a failure carried in the resumed value,
 * then finishes with Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.platform.AndroidComposeView

class ComposeViewWatcher(
    @JvmField val host: CompositionWrapper,
    completion: CoroutineContinuation?,
    @JvmField val mode: Byte,
) : CoroutineBlock(2, completion), (WorkScope, CoroutineContinuation) -> Any? {

    /**
     * False until the loop has been entered; once it is true, a call to invokeSuspend is treated
     * as a resume.
     */
    @JvmField
    var started = false

    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return when (mode) {
            // Mode 0 is kept, and every other mode becomes 1, which invokeSuspend handles like any
            // non-zero mode.
            0.toByte() -> ComposeViewWatcher(host, completion, 0)
            else -> ComposeViewWatcher(host, completion, 1)
        }
    }

    override fun invoke(scope: WorkScope, completion: CoroutineContinuation): Any? {
        return when (mode) {
            0.toByte() -> (create(scope, completion) as ComposeViewWatcher).invokeSuspend(Unit)
            else -> (create(scope, completion) as ComposeViewWatcher).invokeSuspend(Unit)
        }
    }

    // Mode 0 runs the accessibility bounds loop, any other mode the content capture bounds loop.
    override fun invokeSuspend(resumedValue: Any?): Any? {
        val view: AndroidComposeView
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        when (mode) {
            0.toByte() -> {
                if (started) {
                    if (started) {
                        CoreFunctions.throwOnFailure(resumedValue)
                        return Unit
                    }
                    ErrorReporter.raise("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                CoreFunctions.throwOnFailure(resumedValue)
                view = host.owner
                started = true
                // If the loop suspends, its suspension marker is returned so the caller suspends
                // too; any other return means the loop ended, and the result is Unit.
                return if (view.composeAccessibilityDelegate.boundsUpdatesEventLoop(this) === suspended) suspended else Unit
            }
        }
        // else branch
        if (started) {
            if (started) {
                CoreFunctions.throwOnFailure(resumedValue)
                return Unit
            }
            ErrorReporter.raise("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        CoreFunctions.throwOnFailure(resumedValue)
        view = host.owner
        started = true
        return if (view.contentCaptureManager.boundsUpdatesEventLoop(this) === suspended) suspended else Unit
    }
}
