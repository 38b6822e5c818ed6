@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/*
 * The pieces of Compose UI, foundation and animation nodes that the shared transition, shared
 * bounds, scroll-by, scrollable area, delayed-action and popup position files name and no served package offers: each written with
 * only the members those files use.
 */

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

/** A shared transition scope's state: the coordinates of the layout its root node sits on. */
class SharedScopeState {
    val root: MutableState<LayoutCoordinates?> = mutableStateOf(null)
}

/** The node at a shared transition scope's root; it gives its scope its coordinates. */
class SharedTransitionScopeRootModifierNode : Modifier.Node() {
    var sharedTransitionScope: SharedScopeState? = null

    override fun onAttach() {
        sharedTransitionScope?.let { NodeUpdates.applyRoot(this, it.root) }
    }

    override fun onDetach() {
        sharedTransitionScope?.root?.value = null
    }
}

/** Gives [root] the coordinates of [node], once the node is attached. */
fun NodeUpdates.applyRoot(node: SharedTransitionScopeRootModifierNode, root: MutableState<LayoutCoordinates?>) {
    if (node.isAttached) {
        root.value = node.requireLayoutCoordinates()
    }
}

/**
 * A shared element's state: whether a node that draws it is attached, its shared bounds and its layout node (where
 * the node drawing it was last placed).
 */
class SharedElementState {
    val isAttached: MutableState<Boolean> = mutableStateOf(false)

    private val bounds = SharedElementBounds(AppHelpers.wrapInStateHolder(null))

    @JvmField
    val node = SharedElementLayoutNode()

    fun sharedBounds(): SharedElementBounds = bounds

    /** What lays the element out: the state itself, through its [node]. */
    fun layoutOwner(): SharedElementState = this
}

/**
 * The node of a shared element's bounds; it measures its content as it is and re-measures when its state changes.
 * Each placement gives its state the node's coordinates and bounds.
 */
class SharedElementRecord(@JvmField var elementState: SharedElementState) : Modifier.Node(), LayoutModifierNode, LayoutAwareModifierNode {
    var element: SharedElementState
        get() = elementState
        set(value) {
            elementState = value
        }

    override fun onAttach() {
        element.isAttached.value = true
    }

    override fun onDetach() {
        element.isAttached.value = false
    }

    override fun onPlaced(coordinates: LayoutCoordinates) {
        element.node.coordinates = LayoutCoordinatesHandle(coordinates)
        element.sharedBounds().boundsState.value = BoundsSnapshot(coordinates.boundsInRoot())
    }

    fun onStateChanged() = invalidateMeasurement()

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }
}

/** A scrollable node: the scroll state it moves and the axis it moves along. */
class ScrollHostView(val scrollState: ScrollAxisState)

class ScrollAxisState(val state: ScrollableState, val orientation: Orientation)

object ScrollHelper {
    /** Scrolls [target] by the offset packed in [packedOffset] (x in the high 32 bits, y in the low), along its axis. */
    suspend fun scrollBy(target: ScrollAxisState, packedOffset: Long) {
        val x = Float.fromBits((packedOffset ushr 32).toInt())
        val y = Float.fromBits(packedOffset.toInt())
        target.state.scrollBy(if (target.orientation == Orientation.Vertical) y else x)
    }
}

/**
 * A time in milliseconds, as a delayed action takes it (a press's position, packed: x high, y low); or, made from an alignment and whether it fills its parent,
 * a box child's modifier ([boxChildModifier]), which a modifier chain takes in its place.
 */
class DelayDuration private constructor(val millis: Long, element: Modifier) : Modifier by element {
    constructor(millis: Long) : this(millis, Modifier)

    constructor(alignment: DelaySpec, matchParentSize: Boolean) : this(0L, boxChildModifier(alignment, matchParentSize))

    companion object
}

/** A press's position as a delayed action's value. */
fun DelayDuration(position: androidx.compose.ui.geometry.Offset): DelayDuration = DelayDuration(position.packed)

/** The state a delayed action belongs to: the action, run with its scope and the time it waits. */
class SharedState(val action: suspend (CoroutineScope, DelayDuration) -> Unit)

/**
 * A scrollable area's node: foundation's scrollable node over [state] along [orientation], made
 * once the node is attached, since its values are set after construction. Its bring-into-view
 * spec is foundation's (experimental) BringIntoViewSpec.
 */
@OptIn(ExperimentalFoundationApi::class)
class ud3 : DelegatingNode() {
    var state: ScrollableState? = null
    var orientation: Orientation = Orientation.Vertical
    var enabled: Boolean = true
    var interactionSource: MutableInteractionSource? = null
    var overscrollEnabled: Boolean = true
    var bringIntoViewSpec: Any? = null
    private var scrollable: ScrollableNode? = null

    override fun onAttach() {
        if (scrollable == null) {
            scrollable = delegate(ScrollableNode(state!!, null, null, orientation, enabled, false, interactionSource, bringIntoViewSpec as BringIntoViewSpec?))
        }
    }

    /** Takes the element's new values and hands them to the scrollable node. */
    fun A0(bringIntoViewSpec: Any?, interactionSource: MutableInteractionSource?, orientation: Orientation, state: ScrollableState, overscrollEnabled: Boolean, enabled: Boolean) {
        this.bringIntoViewSpec = bringIntoViewSpec
        this.interactionSource = interactionSource
        this.orientation = orientation
        this.state = state
        this.overscrollEnabled = overscrollEnabled
        this.enabled = enabled
        scrollable?.update(state, orientation, null, enabled, false, null, interactionSource, bringIntoViewSpec as BringIntoViewSpec?)
    }
}

/** A long the popup's position is written to. */
class LongHolder {
    @JvmField var value: Long = 0L
}

/**
 * Places a popup: [compute] is [calculatePosition] over packed sizes (width in the high 32 bits,
 * height in the low) and returns the packed offset (x high, y low), as Java code calls it.
 */
interface ProgressCalculator : PopupPositionProvider {
    fun compute(anchorBounds: IntRect, windowSize: Long, layoutDirection: LayoutDirection, popupContentSize: Long): Long {
        val offset = calculatePosition(anchorBounds, unpackSize(windowSize), layoutDirection, unpackSize(popupContentSize))
        return (offset.x.toLong() shl 32) or (offset.y.toLong() and 0xFFFFFFFFL)
    }

    private fun unpackSize(packed: Long): IntSize = IntSize((packed shr 32).toInt(), packed.toInt())
}
