@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.pointerSlop
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.isPrecisePointer
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.IntSize

/*
 * The pieces PointerInputContinuation runs on: a text selection gesture's clicks (foundation's
 * selection gestures: their click counter, down and mouse and touch steps, private to foundation, reached
 * reflectively), and a press that moves past the slop on a node, which first asks focus of the first
 * focus target in the node's chain (the node chain of HubShapes.kt) and then acts.
 */

/** A pointer input block's scope as the gestures read it: its events one at a time, its size and view configuration. */
class CollectScope(@JvmField val scope: PointerInputScope) {
    /** The size of the node's bounds. */
    val bounds: IntSize
        get() = scope.size

    fun touchSettings(): ViewConfiguration = scope.viewConfiguration

    /** The next pointer event of [pass]. */
    suspend fun awaitEvent(pass: DispatchKind): PointerEvent = PointerEvent(scope.awaitEvent(pass))
}

/** The size packed in a long, width high and height low. */
val IntSize.packedSize: Long
    get() = (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)

/** The changes of the event, one a pointer. */
val PointerEvent.changes: List<DelayConfig>
    get() = event.changes

/** The mouse and stylus buttons pressed, as Android's button bits. */
val PointerEvent.buttons: Int
    get() = event.buttons.packedValue

fun DelayConfig.isConsumed(): Boolean = isConsumed

/** When the change happened, in milliseconds. */
val DelayConfig.uptime: Long
    get() = uptimeMillis

/** Where the pointer went down, its x's bits high and y's low. */
val PointerPress.position: Long
    get() = change.position.packed

val PointerPress.id: PointerId
    get() = change.id

val PointerPress.uptime: Long
    get() = change.uptimeMillis

/** The first press of a gesture on [pass], an unconsumed one if [requireUnconsumed]. */
suspend fun FlowUtils.awaitDown(scope: CollectScope, requireUnconsumed: Boolean, pass: DispatchKind): PointerPress =
    PointerPress(scope.scope.awaitPointerEventScope { awaitFirstDown(requireUnconsumed, pass) })

fun EqualityUtils.areEqual(first: Any?, second: Any?): Boolean = first == second

/** The view configuration a click counter goes by. */
typealias TouchTimingConfig = ViewConfiguration

/** How long after a click another one counts with it. */
fun TouchTimingConfig.multiTapTimeout(): Long = doubleTapTimeoutMillis

/** How long a press may last and still be a tap: until it is a long press. */
fun TouchTimingConfig.tapTimeout(): Long = longPressTimeoutMillis

fun TouchTimingConfig.touchSlop(): Float = touchSlop

object VelocityCalculator {
    /** How far a pointer of [type] moves before it counts as a drag: a mouse's slop is smaller than a touch's. */
    fun slopFor(config: TouchTimingConfig, type: PointerType): Float = config.pointerSlop(type)
}

/** What the offsets between presses are measured with. */
fun DelayDuration.Companion.difference(first: Offset, second: Offset): Offset = first - second

fun DelayDuration.Companion.difference(first: Offset, second: Long): Offset = first - second.toOffset()

fun DelayDuration.Companion.magnitude(offset: Offset): Float = offset.getDistance()

private val selectionGestures: Class<*> = Class.forName("androidx.compose.foundation.text.selection.SelectionGesturesKt")

private val clicksCounter: Class<*> = Class.forName("androidx.compose.foundation.text.selection.ClicksCounter")

/**
 * Counts a text selection gesture's clicks: foundation's click counter (private to it), with the count and the
 * last click's change.
 */
class GestureTracker(@JvmField val config: TouchTimingConfig) {
    internal val counter: Any =
        clicksCounter.getDeclaredConstructor(ViewConfiguration::class.java).apply { isAccessible = true }.newInstance(config)

    private fun call(name: String, vararg arguments: Any?): Any? =
        clicksCounter.declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(counter, *arguments)

    var tapCount: Int
        get() = call("getClicks") as Int
        set(value) {
            call("setClicks", value)
        }

    var previousChange: DelayConfig?
        get() = call("getPrevClick") as DelayConfig?
        set(value) {
            call("setPrevClick", value)
        }
}

/** What a mouse's selection gesture tells: foundation's mouse selection observer. */
class PointerFilter internal constructor(internal val observer: MouseSelectionObserver)

/** What a touch's selection gesture tells: foundation's text drag observer. */
class PointerHandler internal constructor(internal val observer: TextDragObserver)

/** Runs foundation's private selection gesture step [name] over an await scope of [scope], with [arguments] after it. */
private suspend fun CollectScope.selectionStep(name: String, vararg arguments: Any?): Any? {
    val method = selectionGestures.declaredMethods.first { it.name == name }.apply { isAccessible = true }
    val step: (AwaitPointerEventScope, kotlin.coroutines.Continuation<Any?>) -> Any? =
        { awaitScope, continuation -> method.invoke(null, awaitScope, *arguments, continuation) }
    @Suppress("UNCHECKED_CAST")
    return scope.awaitPointerEventScope(step as suspend AwaitPointerEventScope.() -> Any?)
}

/** The next event whose changes all went down. */
suspend fun ParcelReader.Companion.awaitNextEvent(scope: CollectScope): PointerEvent =
    PointerEvent(scope.selectionStep("awaitDown") as androidx.compose.ui.input.pointer.PointerEvent)

/** A mouse's press: selects by the clicks counted, dragging extends it. */
suspend fun ParcelReader.Companion.handleFilteredEvent(scope: CollectScope, filter: PointerFilter, tracker: GestureTracker, event: PointerEvent) {
    scope.selectionStep("mouseSelectionBtf2", filter.observer, tracker.counter, event.event)
}

/** A touch's first press: a long press starts a selection that a drag extends. */
suspend fun ParcelReader.Companion.handleSingleTap(scope: CollectScope, handler: PointerHandler, event: PointerEvent) {
    scope.selectionStep("touchSelectionFirstPress", handler.observer, event.event)
}

/** A touch's press after another ([count] clicks): a selection starts at once, a drag past the slop extends it. */
suspend fun ParcelReader.Companion.handleMultiTap(scope: CollectScope, handler: PointerHandler, event: PointerEvent, count: Int) {
    scope.selectionStep("touchSelectionSubsequentPress", handler.observer, event.event)
}

/** Whether the event comes from a precise pointer (a mouse), not a touch. */
fun PointerEventUtils.isDownEvent(event: PointerEvent): Boolean = event.event.isPrecisePointer

/** The node itself. */
val ModifierNode.node: ModifierNode
    get() = getNode()

val ModifierNode.isAttached: Boolean
    get() = isAttached()

/** The next node of the chain. */
val ModifierNode.child: ModifierNode?
    get() = `getChild$ui`()

/** The kinds of node this one is. */
val ModifierNode.kindSet: Int
    get() = `getKindSet$ui`()

/** The kinds of node this one and those after it in the chain are (none without a node). */
val ModifierNode?.aggregateChildKindSet: Int
    get() = this?.`getAggregateChildKindSet$ui`() ?: 0

/** A node that delegates to others. */
typealias DelegateChainNode = AggregateNode

/** The first node it delegates to. */
val DelegateChainNode.firstDelegate: ModifierNode?
    get() = delegate

/** A focus target that takes focus when asked. */
abstract class FocusCandidateNode : FocusTarget() {
    /** Takes focus: whether it did. */
    abstract fun requestFocus(): Boolean

    companion object {
        fun requestFocus(node: FocusCandidateNode): Boolean = node.requestFocus()
    }
}

/** The nodes a search still has to visit, the last pushed visited first. */
typealias NodeStack = ListenerList<ModifierNode>

/** Pushes the first nodes of [node]'s child layout nodes (none without a node). */
fun NodeUtils.addChildNodes(stack: NodeStack, node: ModifierNode?) = node?.childLayoutHeads()?.forEach { stack.add(it) }

/** The node last pushed, or null when there is none. */
fun NodeUtils.pop(stack: NodeStack?): ModifierNode? = if (stack == null || stack.size == 0) null else stack.removeAt(stack.size - 1)

/** Fails: a node was used in a state it can't be. */
fun Logger2.reportError(message: String): Nothing = throw IllegalStateException(message)

/**
 * A node of a chain. A press acts on it once it moves past the slop: [onClick] is what it does, after focus is asked of
 * the first focus target of its chain unless [skipFocus] (set while it has focus). As a node of a shared element's
 * bounds, resolving its layout gives the node that follows (none at the end), and an update of its bounds the node
 * that then stands; it has a scope and a style (the bounds it is drawn in) where it takes part in a transition.
 */
open class ModifierNode2 @JvmOverloads constructor(@JvmField var onClick: () -> Unit = {}) : ModifierNode() {
    @JvmField
    var skipFocus = false

    open fun resolveLayout(): ModifierNode2? = null

    open fun isTransitionSupported(): Boolean = false

    open fun updateBounds(context: TransitionContext, record: SharedElementRecord, firstPacked: Long, secondPacked: Long, thirdPacked: Long): ModifierNode2 = this

    open val scope: SharedElementScope?
        get() = null

    open var style: ColorValue? = null
}
