package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.awaitHorizontalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.awaitVerticalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.gestures.awaitFirstDown as awaitFirstPress
import androidx.compose.foundation.gestures.waitForUpOrCancellation as awaitUpOrCancellation
import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/*
 * Compose's pointer gestures under the names a drag and a tap-and-press state machine (CoroutineTask3)
 * give them: the await steps it calls with itself as the continuation, the press scope, and the roles
 * of a drag (its velocity tracker, where its events go, whether it may start and its axis).
 */

typealias AwaitPointerEventScope = androidx.compose.ui.input.pointer.AwaitPointerEventScope

typealias PointerInputChange = androidx.compose.ui.input.pointer.PointerInputChange

typealias PointerEventPass = androidx.compose.ui.input.pointer.PointerEventPass

typealias CoroutineStart = kotlinx.coroutines.CoroutineStart

/** A gesture's callback: any function. */
typealias Callback = Function<Any?>

/** What a press runs with its scope and position. */
typealias PressCallback = suspend PressGestureScope.(androidx.compose.ui.geometry.Offset) -> Unit

/** What a tap calls with its position. */
typealias TapCallback = (androidx.compose.ui.geometry.Offset) -> Unit

/** The press callback that does nothing: a press with it launches nothing. */
val noPressGesture: PressCallback = {}

/** Whether a drag may start from the pointer that went down. */
typealias GesturePredicate = (PointerInputChange) -> Boolean

/** Whether a drag starts at once, without waiting for the touch slop. */
typealias GestureStartCheck = () -> Boolean

/** What a drag's pointer movement is tracked into, for its end velocity. */
typealias GestureTarget = VelocityTracker

/** The axis a drag follows; null for both. */
typealias GestureListener = Orientation?

/** Where a drag's events go: its start, each move and its end. */
interface GestureSink {
    fun onDragStart(position: androidx.compose.ui.geometry.Offset)

    fun onDrag(delta: androidx.compose.ui.geometry.Offset)

    fun onDragStop(velocity: Velocity)

    fun onDragCancel()
}

/** A position, as the tap callback takes it. */
fun Offset(position: androidx.compose.ui.geometry.Offset): androidx.compose.ui.geometry.Offset = position

/** Runs [block] on [scope] for a state machine that passes itself as [continuation]: its result, or COROUTINE_SUSPENDED. */
private fun <T> awaitStep(scope: AwaitPointerEventScope, continuation: Continuation<Any?>, block: suspend AwaitPointerEventScope.() -> T): Any? =
    block.startCoroutineUninterceptedOrReturn(scope, continuation)

/** awaitFirstDown of [scope] with the continuation given. */
fun awaitFirstDown(scope: AwaitPointerEventScope, requireUnconsumed: Boolean, pass: PointerEventPass, continuation: Continuation<Any?>): Any? =
    awaitStep(scope, continuation) { awaitFirstPress(requireUnconsumed, pass) }

/** awaitFirstDown with its defaults (an unconsumed press, the main pass); [mask] marks them. */
fun awaitFirstDownWithDefaults(scope: AwaitPointerEventScope, continuation: Continuation<Any?>, mask: Int): Any? =
    awaitStep(scope, continuation) { awaitFirstPress() }

/** waitForUpOrCancellation of [scope] with the continuation given: the release, or null. */
fun waitForUpOrCancellation(scope: AwaitPointerEventScope, pass: PointerEventPass, continuation: Continuation<Any?>): Any? =
    awaitStep(scope, continuation) { awaitUpOrCancellation(pass) }

/** A drag from [down], with the continuation given; see [dragGesture]. */
fun handleGesture(
    scope: AwaitPointerEventScope,
    down: PointerInputChange,
    tracker: GestureTarget,
    sink: GestureSink,
    canDrag: GesturePredicate,
    startImmediately: GestureStartCheck,
    axis: GestureListener,
    continuation: Continuation<Any?>,
): Any? = awaitStep(scope, continuation) { dragGesture(down, tracker, sink, canDrag, startImmediately, axis) }

/**
 * A drag from [down] when [canDrag] lets it: it starts at once when [startImmediately] says so, else once
 * the pointer passes the touch slop along [axis]; each move goes to [sink] and [tracker], and its end the
 * velocity the tracker measured (or a cancel, when the pointer is consumed elsewhere).
 */
suspend fun AwaitPointerEventScope.dragGesture(
    down: PointerInputChange,
    tracker: GestureTarget,
    sink: GestureSink,
    canDrag: GesturePredicate,
    startImmediately: GestureStartCheck,
    axis: GestureListener,
) {
    if (!canDrag(down)) return
    tracker.resetTracking()
    tracker.addPointerInputChange(down)
    val start = if (startImmediately()) {
        down.also { it.consume() }
    } else {
        when (axis) {
            Orientation.Horizontal -> awaitHorizontalTouchSlopOrCancellation(down.id) { change, _ -> change.consume() }
            Orientation.Vertical -> awaitVerticalTouchSlopOrCancellation(down.id) { change, _ -> change.consume() }
            null -> awaitTouchSlopOrCancellation(down.id) { change, _ -> change.consume() }
        } ?: return
    }
    sink.onDragStart(start.position)
    val ended = drag(start.id) { change ->
        tracker.addPointerInputChange(change)
        val delta = change.positionChange()
        sink.onDrag(
            when (axis) {
                Orientation.Horizontal -> delta.copy(y = 0f)
                Orientation.Vertical -> delta.copy(x = 0f)
                null -> delta
            }
        )
        change.consume()
    }
    if (ended) sink.onDragStop(tracker.calculateVelocity()) else sink.onDragCancel()
}

/** launch with the context, start and block given (null context: none). */
fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart, block: suspend (CoroutineScope) -> Unit, defaults: Int): Job =
    scope.launch(context ?: EmptyCoroutineContext, start) { block(this) }

/** Launches [block] once [resetJob] (the press scope's reset) is done. */
fun launchAfterJob(scope: CoroutineScope, resetJob: Job, block: suspend (CoroutineScope) -> Unit): Job =
    scope.launch {
        resetJob.join()
        block(this)
    }

/** The press callback run with the press scope at the down's position (kind 24). */
fun LaunchBlock(onPress: PressCallback, pressScope: PressScope, down: PointerInputChange, completion: Any?, kind: Int): suspend (CoroutineScope) -> Unit =
    { pressScope.onPress(down.position) }

/** Readies the press scope for a new press (kind 0): waits out the last press's release. */
class ResetBlock(private val pressScope: PressScope, completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = pressScope.reset()
}

/** Ends a press: kind 0 cancelled, kind 1 released. */
class ReleaseBlock(private val pressScope: PressScope, completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) pressScope.cancel() else pressScope.release()
    }
}

/**
 * A press's scope: awaitRelease waits until the press is released (or throws when it is cancelled),
 * tryAwaitRelease tells which it was; reset takes the lock a new press waits on.
 */
class PressScope(density: Density) : PressGestureScope, Density by density {
    private var isReleased = false
    private var isCanceled = false
    private val mutex = Mutex(locked = false)

    fun cancel() {
        isCanceled = true
        if (mutex.isLocked) mutex.unlock()
    }

    fun release() {
        isReleased = true
        if (mutex.isLocked) mutex.unlock()
    }

    suspend fun reset() {
        mutex.lock()
        isReleased = false
        isCanceled = false
    }

    override suspend fun awaitRelease() {
        if (!tryAwaitRelease()) throw GestureCancellationException("The press gesture was canceled.")
    }

    override suspend fun tryAwaitRelease(): Boolean {
        if (!isReleased && !isCanceled) {
            mutex.lock()
            mutex.unlock()
        }
        return isReleased
    }
}
