/*
 * Compose modifier node that emits a SessionToken to an interaction source and later emits its
 * release. Pointer events of type 4 or 5 on the Main pass launch a coroutine that runs
 * DualModeSuspendLambda over this node. The node holds at most one token at a time: acquire does
 * nothing while one exists, and every release path clears it.
 */
package unnamed

internal class ResettableSessionNode : androidx.compose.ui.Modifier.Node(), PointerInputHandler {
    var token: SessionToken? = null
    /**
     * Must be assigned before acquire or either release path runs, or access throws.
     */
    lateinit var gate: MutableInteractionSource

    override fun onReset() = releaseToken()

    override fun onDetach() = releaseToken()

    override fun onFrameUpdate(event: PointerEvent, pass: DispatchKind, size: Long) {
        if (pass != DispatchKind.Main) return
        when (event.type) {
            4 -> CoroutineLauncher.launch(coroutineScope, null, null, DualModeSuspendLambda(this, null, 0), 3)
            5 -> CoroutineLauncher.launch(coroutineScope, null, null, DualModeSuspendLambda(this, null, 1), 3)
        }
    }

    suspend fun acquire() {
        if (token == null) {
            val fresh = SessionToken()
            gate.emit(fresh)
            token = fresh
        }
    }

    suspend fun release() {
        token?.let {
            gate.emit(ReleaseContinuation(it))
        }
        token = null
    }

    /**
     * Uses tryEmit because onReset and onDetach cannot suspend, so the release is not awaited.
     */
    fun releaseToken() {
        token?.let {
            gate.tryEmit(ReleaseContinuation(it))
            token = null
        }
    }
}
