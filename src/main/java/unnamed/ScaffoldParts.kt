@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.onConsumedWindowInsetsChanged
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composer as RuntimeComposer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** Window insets a scaffold keeps its content clear of. */
open class InsetsSpec(@JvmField val insets: WindowInsets) : WindowInsets by insets

/** The union of the system-bar and cutout insets. */
class CombinedInsets(first: InsetsValue, second: InsetsValue) : InsetsSpec(
    WindowInsets(
        maxOf(first.left, second.left), maxOf(first.top, second.top), maxOf(first.right, second.right), maxOf(first.bottom, second.bottom),
    ),
)

/** The insets a scaffold applies, less what its parents consumed already. */
class InsetsState(initial: InsetsSpec) : InsetsSpec(initial) {
    var consumed: WindowInsets by mutableStateOf(WindowInsets(0, 0, 0, 0))

    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int =
        (insets.getLeft(density, layoutDirection) - consumed.getLeft(density, layoutDirection)).coerceAtLeast(0)

    override fun getTop(density: Density): Int = (insets.getTop(density) - consumed.getTop(density)).coerceAtLeast(0)

    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int =
        (insets.getRight(density, layoutDirection) - consumed.getRight(density, layoutDirection)).coerceAtLeast(0)

    override fun getBottom(density: Density): Int = (insets.getBottom(density) - consumed.getBottom(density)).coerceAtLeast(0)
}

/** Keeps the scaffold's insets state told of the insets its parents consumed. */
class InsetsUpdateLambda(@JvmField val state: InsetsState, @JvmField val insets: InsetsSpec, @JvmField val kind: Byte) : UnaryFunction {
    override fun invoke(p1: Any?): Any? {
        state.consumed = p1 as WindowInsets
        return Unit
    }
}

object ModifierExtensions {
    @JvmStatic
    fun withInsetsCallback(modifier: Modifier, callback: UnaryFunction): WrappedModifier =
        WrappedModifier.of(WrappedModifier.unwrap(modifier).onConsumedWindowInsetsChanged { callback(it) })
}

/** The system-bar and cutout insets of the composition's window. */
class CurrentInsets(@JvmField val systemBarInsets: InsetsValue, @JvmField val cutoutInsets: InsetsValue)

object LayoutLookups {
    @JvmStatic
    fun currentInsets(composer: RuntimeComposer): CurrentInsets = composer.compose {
        val density = LocalDensity.current
        val direction = LocalLayoutDirection.current
        CurrentInsets(valueOf(WindowInsets.systemBars, density, direction), valueOf(WindowInsets.displayCutout, density, direction))
    }

    private fun valueOf(insets: WindowInsets, density: Density, direction: LayoutDirection) = InsetsValue(
        androidx.core.graphics.Insets.of(insets.getLeft(density, direction), insets.getTop(density), insets.getRight(density, direction), insets.getBottom(density)),
    )

    @JvmStatic
    fun findRoot(coordinator: NodeCoordinatorRef): NodeCoordinatorRef {
        var root = coordinator.coordinates
        while (true) root = root.parentLayoutCoordinates ?: break
        return NodeCoordinatorRef(root)
    }
}

/** One of the scaffold's slots (kinds 3 top bar, 4 snackbar, 5 button, 6 bottom bar): its content. */
class SlotLambda(@JvmField val slot: Any?, @JvmField val kind: Byte) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invokeContent(slot, composer as RuntimeComposer)
        return Unit
    }
}

/** The scaffold's body: its content, given the padding the bars leave. */
class SlotBuilder(@JvmField val content: Any?, @JvmField val state: NavigationState, @JvmField val kind: Byte) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invokeContent(content, composer as RuntimeComposer, state.contentPadding)
        return Unit
    }
}

/**
 * The scaffold's layout: the top bar at the top, the bottom bar at the bottom, the snackbar above
 * it and the button at the bottom end (centred for position 1), and the body in full size with
 * the bars' heights and the insets as its padding.
 */
class ScaffoldLayoutLambda(
    @JvmField val insets: InsetsSpec, @JvmField val topBar: SlotContent, @JvmField val snackbar: SlotContent, @JvmField val fab: SlotContent,
    @JvmField val fabPosition: Int, @JvmField val bottomBar: SlotContent, @JvmField val state: NavigationState, @JvmField val body: SlotContent,
) : SlotContent {
    override fun invoke(scope: Any?, constraints: Any?): Any? {
        val s = scope as SubcomposeMeasureScope
        val c = constraints as Constraints
        val loose = c.copy(minWidth = 0, minHeight = 0)
        fun measure(id: String, slot: SlotContent) =
            s.subcompose(id) { invokeContent(slot, currentComposer) }.map { it.measure(loose) }
        val top = measure("topBar", topBar)
        val bottom = measure("bottomBar", bottomBar)
        val snack = measure("snackbar", snackbar)
        val button = measure("fab", fab)
        val topHeight = top.maxOfOrNull { it.height } ?: 0
        val bottomHeight = bottom.maxOfOrNull { it.height } ?: 0
        with(s) {
            state.contentPadding = PaddingValues(
                start = insets.getLeft(this, layoutDirection).toDp(),
                top = maxOf(topHeight, insets.getTop(this)).toDp(),
                end = insets.getRight(this, layoutDirection).toDp(),
                bottom = maxOf(bottomHeight, insets.getBottom(this)).toDp(),
            )
        }
        val content = s.subcompose("body") { invokeContent(body, currentComposer) }.map { it.measure(loose) }
        val width = c.maxWidth
        val height = c.maxHeight
        return s.layout(width, height) {
            content.forEach { it.place(0, 0) }
            top.forEach { it.place(0, 0) }
            bottom.forEach { it.place(0, height - it.height) }
            snack.forEach { it.place((width - it.width) / 2, height - bottomHeight - it.height) }
            button.forEach {
                val x = if (fabPosition == 1) (width - it.width) / 2 else width - it.width
                it.place(x, height - bottomHeight - it.height)
            }
        } as MeasureResult
    }
}

/** The scaffold's content inside its surface, or its restart block (with [changed]). */
class NavigationSlotsContent @JvmOverloads constructor(
    @JvmField val fabPosition: Int, @JvmField val topBar: SlotContent, @JvmField val content: ComposableSlot, @JvmField val snackbar: SlotContent,
    @JvmField val fab: SlotContent, @JvmField val insets: InsetsSpec, @JvmField val bottomBar: SlotContent, @JvmField val changed: Int = 0,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        AppHelpers.NavigationSlots(fabPosition, topBar, content, snackbar, fab, insets, bottomBar, bridge(composer), this.changed or 1)
        return Unit
    }
}

class AppScaffoldUpdater(
    @JvmField val modifier: ComposeModifier, @JvmField val topBar: SlotContent, @JvmField val bottomBar: SlotContent, @JvmField val snackbar: SlotContent,
    @JvmField val fab: SlotContent, @JvmField val fabPosition: Int, @JvmField val containerColor: Long, @JvmField val contentColor: Long,
    @JvmField val insets: InsetsSpec, @JvmField val content: ComposableSlot, @JvmField val changed: Int, @JvmField val default: Int,
) : SlotContent {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        AppHelpers.AppScaffold(
            modifier, topBar, bottomBar, snackbar, fab, fabPosition, containerColor, contentColor, insets, content, bridge(composer), this.changed or 1, default,
        )
        return Unit
    }
}

/** An anchor into the slot table: the group it marks. */
class GroupAnchor(@JvmField var location: Int)

/** A group's source information. */
class SourceInfo

object AnchorSearch {
    /** Where [location] falls among anchors sorted by location: its index, or where it would go. */
    @JvmStatic
    fun locationOf(anchors: ArrayList<*>, location: Int, effectiveSize: Int): Int {
        var low = 0
        var high = anchors.size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val value = (anchors[mid] as GroupAnchor).location.let { if (it < 0) effectiveSize + it else it }
            when {
                value < location -> low = mid + 1
                value > location -> high = mid - 1
                else -> return mid
            }
        }
        return low
    }
}

/** The applier of a composition's nodes, as the group-closing code moves it up. */
interface NodeApplier {
    fun up()

    /** Takes the current node as is, for a reused group. */
    fun reuse()
}
