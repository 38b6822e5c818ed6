/*
 * Runs a gesture loop chosen by mode and returns Unit. Mode 0 passes pointerScope to
 * PointerLoops.forEachPointerGesture with handleGesture. Other modes need pointerScope to be a
 * PointerNode to await events with handlePointerEvents.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class WithContextAction(
    private val  pointerScope: PointerScope,
    private val  handler: GestureHandler,
    private val  mode: Byte
) {
    suspend fun run(scope: CoroutineScope): Any? {
        when (mode.toInt()) {
            0 -> PointerLoops.forEachPointerGesture(pointerScope) { handleGesture(scope, handler) }
            else -> (pointerScope as PointerNode).awaitPointerEvents { handlePointerEvents(scope, handler) }
        }
        return Unit
    }
}
