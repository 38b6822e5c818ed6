package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/*
 * Compose's pointer input under the names the gesture loops (WithContextAction) give it, and the
 * handler those loops hand each event to.
 */

/** The scope of a pointer input block. */
typealias PointerScope = PointerInputScope

/** A pointer input node's scope, whose events are read in one await scope. */
typealias PointerNode = PointerInputScope

/** What a gesture loop hands each pointer event to, with the scope it may launch work in. */
fun interface GestureHandler {
    fun onPointerEvent(scope: CoroutineScope, event: PointerEvent)
}

object PointerLoops {
    /** Runs [block] for each gesture, waiting after each until every pointer is up. */
    suspend fun forEachPointerGesture(scope: PointerScope, block: suspend AwaitPointerEventScope.() -> Unit) =
        scope.awaitEachGesture(block)
}

/** Reads the node's events in one await scope. */
suspend fun <R> PointerNode.awaitPointerEvents(block: suspend AwaitPointerEventScope.() -> R): R =
    awaitPointerEventScope(block)

/** One gesture: each event from its first until no pointer is pressed goes to [handler]. */
suspend fun AwaitPointerEventScope.handleGesture(scope: CoroutineScope, handler: GestureHandler) {
    do {
        val event = awaitPointerEvent()
        handler.onPointerEvent(scope, event)
    } while (event.changes.any { it.pressed })
}

/** Every event, as long as the scope is active, goes to [handler]. */
suspend fun AwaitPointerEventScope.handlePointerEvents(scope: CoroutineScope, handler: GestureHandler) {
    while (true) {
        handler.onPointerEvent(scope, awaitPointerEvent())
    }
}
