package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId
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

/** The pointer a poll follows ([trackedId], -1 when none) and where it last was. */
class PollState {
    var trackedId: Any = -1L
    var position: Offset = Offset.Unspecified
}

object EqualityUtils {
    /** Whether [id] is the pointer [trackedId] holds. */
    fun sameId(id: PointerId, trackedId: Any): Boolean = trackedId == id

    @JvmStatic
    fun isZero(value: Float): Boolean = value == 0f

    /**
     * A labelled text field: [label] over a field holding [text], whose edits go to [onTextChange]
     * and whose keyboard action runs [onAction]; the three flags are the field's own, in its order.
     */
    @JvmStatic
    fun render(
        text: String, enabled: Boolean, readOnly: Boolean, singleLine: Boolean, onTextChange: SuspendFunction1, onAction: Action,
        label: String, composer: androidx.compose.runtime.Composer, changed: Int,
    ) = composer.compose {
        androidx.compose.foundation.layout.Column {
            androidx.compose.foundation.text.BasicText(label)
            androidx.compose.foundation.text.BasicTextField(
                text, { onTextChange(it) }, enabled = enabled, readOnly = readOnly, singleLine = singleLine,
                keyboardActions = androidx.compose.foundation.text.KeyboardActions { onAction() },
            )
        }
    }
}

/** The next pointer event of [pass] in the node's scope. */
suspend fun LaunchScope.awaitPointerEvent(pass: DispatchKind): androidx.compose.ui.input.pointer.PointerEvent =
    awaitEvent(pass)

/** The first press of a gesture. */
suspend fun FlowUtils.awaitFirstChange(scope: LaunchScope): DelayConfig =
    scope.awaitPointerEventScope { awaitFirstDown() }

/** The release of the press under way, or null if the gesture was cancelled (consumed or moved out). */
suspend fun FlowUtils.awaitChange(scope: LaunchScope, pass: DispatchKind): DelayConfig? =
    scope.awaitPointerEventScope { waitForUpOrCancellation(pass) }

object PointerGestureUtils {
    /** The first press of a gesture. */
    suspend fun awaitPress(scope: LaunchScope): DelayConfig = scope.awaitPointerEventScope { awaitFirstDown() }
}
