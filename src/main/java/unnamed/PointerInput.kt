package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation

/*
 * Compose's pointer input under the names the decompiled hover and gesture code gives it.
 */

/** The pass of a pointer event's dispatch: Initial, Main or Final. */
typealias DispatchKind = PointerEventPass

/** A hover that began: the interaction a hoverable node emits when a pointer enters it. */
typealias SessionToken = androidx.compose.foundation.interaction.HoverInteraction.Enter

/** The end of a hover: the interaction a hoverable node emits when its pointer leaves. */
typealias ReleaseContinuation = androidx.compose.foundation.interaction.HoverInteraction.Exit

/** A pointer event, with its type as the number Compose gives it (1 press, 2 release, 3 move, 4 enter, 5 exit, 6 scroll). */
class PointerEvent(@JvmField val event: androidx.compose.ui.input.pointer.PointerEvent) {
    val type: Int
        get() = when (event.type) {
            PointerEventType.Press -> 1
            PointerEventType.Release -> 2
            PointerEventType.Move -> 3
            PointerEventType.Enter -> 4
            PointerEventType.Exit -> 5
            PointerEventType.Scroll -> 6
            else -> 0
        }
}

/** A node that takes pointer events: each pass of each event, with the node's size packed as width and height. */
interface PointerInputHandler : PointerInputModifierNode {
    fun onFrameUpdate(event: PointerEvent, pass: DispatchKind, size: Long)

    override fun onPointerEvent(pointerEvent: androidx.compose.ui.input.pointer.PointerEvent, pass: PointerEventPass, bounds: IntSize) =
        onFrameUpdate(PointerEvent(pointerEvent), pass, (bounds.width.toLong() shl 32) or (bounds.height.toLong() and 0xFFFFFFFFL))

    override fun onCancelPointerInput() {}
}

/** The interactions a hover node emits to. */
internal var ResettableSessionNode.interactionSource: MutableInteractionSource
    get() = gate
    set(value) {
        gate = value
    }

/** Ends the hover under way, if any, before the node takes another source. */
internal fun ResettableSessionNode.resetSession() = releaseToken()

/** Starts the hover (enter) for a state machine that passes itself as [continuation]: done, or COROUTINE_SUSPENDED. */
internal fun ResettableSessionNode.onFrameUpdate(continuation: Continuation<Unit>): Any? = frameCall(continuation) { acquire() }

/** Ends the hover (exit) for a state machine that passes itself as [continuation]: done, or COROUTINE_SUSPENDED. */
internal fun ResettableSessionNode.release(continuation: Continuation<Unit>): Any? = frameCall(continuation) { release() }

/** The scope of a pointer input block: its events are read one at a time. */
typealias LaunchScope = androidx.compose.ui.input.pointer.PointerInputScope

/** The next pointer event of [pass]. */
suspend fun LaunchScope.awaitEvent(pass: DispatchKind): androidx.compose.ui.input.pointer.PointerEvent =
    awaitPointerEventScope { awaitPointerEvent(pass) }

object PointerScopeUtils {
    /** The next pointer event of [pass] in [scope]. */
    suspend fun awaitWithPass(scope: LaunchScope, pass: DispatchKind): androidx.compose.ui.input.pointer.PointerEvent =
        scope.awaitEvent(pass)
}

object PointerEventUtils {
    /** Whether every pointer of [event] is a mouse: a precise pointer, not a touch. */
    fun hasValue(event: androidx.compose.ui.input.pointer.PointerEvent): Boolean =
        event.changes.all { it.type == androidx.compose.ui.input.pointer.PointerType.Mouse }
}

/** The timeout of a pointer scope's withTimeout, as a gesture catches it. */
typealias LaunchTimeoutException = androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException

/** The view configuration of a pointer input block: its long-press timeout among others. */
val LaunchScope.configuration: androidx.compose.ui.platform.ViewConfiguration get() = viewConfiguration

/** How long a press lasts before it is a long press. */
val androidx.compose.ui.platform.ViewConfiguration.timeoutMillis: Long get() = longPressTimeoutMillis

/** A pointer that went down, with its type as the number Compose gives it (1 touch, 2 mouse, 3 stylus, 4 eraser). */
class PointerPress(@JvmField val change: DelayConfig) {
    val type: Int
        get() = when (change.type) {
            androidx.compose.ui.input.pointer.PointerType.Touch -> 1
            androidx.compose.ui.input.pointer.PointerType.Mouse -> 2
            androidx.compose.ui.input.pointer.PointerType.Stylus -> 3
            androidx.compose.ui.input.pointer.PointerType.Eraser -> 4
            else -> 0
        }
}

/** The first pointer to go down, on the Initial pass. */
suspend fun LaunchScope.awaitFirstPress(): PointerPress =
    PointerPress(awaitPointerEventScope { awaitFirstDown(pass = DispatchKind.Initial) })

/** The pointer's release, or null when the gesture is cancelled or consumed. */
suspend fun androidx.compose.ui.input.pointer.AwaitPointerEventScope.awaitRelease(pass: DispatchKind): DelayConfig? =
    waitForUpOrCancellation(pass)

suspend fun LaunchScope.awaitRelease(pass: DispatchKind): DelayConfig? = awaitPointerEventScope { awaitRelease(pass) }

/** Runs [block] over the pointer events until [timeMillis] passes, then fails with LaunchTimeoutException. */
suspend fun <T> LaunchScope.withTimeout(timeMillis: Long, block: suspend androidx.compose.ui.input.pointer.AwaitPointerEventScope.() -> T): T =
    awaitPointerEventScope { withTimeout(timeMillis, block) }

/** What a press held past the long-press timeout does; [started] tells while it is under way. */
interface TimeoutAction {
    suspend fun onTimeout(started: kotlinx.coroutines.flow.MutableStateFlow<Boolean>)
}
