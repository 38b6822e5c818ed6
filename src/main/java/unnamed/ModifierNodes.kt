package unnamed

import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusPropertiesModifierNode
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.focus.FocusTargetModifierNode
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

/*
 * Compose's modifier elements and the nodes they create, by the names the elements of this
 * package use.
 */

typealias ModifierNodeElement<N> = androidx.compose.ui.node.ModifierNodeElement<N>

typealias InspectorInfo = androidx.compose.ui.platform.InspectorInfo

typealias DrawScope = androidx.compose.ui.graphics.drawscope.DrawScope

/** Calls [callback] with each new size the node is measured at. */
class OnSizeChangedNode : Modifier.Node(), LayoutAwareModifierNode {
    var callback: (IntSize) -> Unit = {}

    var previousSize = IntSize(Int.MIN_VALUE, Int.MIN_VALUE)

    override fun onRemeasured(size: IntSize) {
        if (previousSize != size) {
            callback(size)
            previousSize = size
        }
    }
}

/** Draws [onDraw] behind the content. */
class DrawBehindNode : Modifier.Node(), DrawModifierNode {
    var onDraw: DrawScope.() -> Unit = {}

    override fun ContentDrawScope.draw() {
        onDraw()
        drawContent()
    }
}

/** A focus group: it takes no focus itself, its children do. */
class GroupFocusNode : Modifier.Node(), FocusPropertiesModifierNode {
    override fun applyFocusProperties(focusProperties: FocusProperties) {
        focusProperties.canFocus = false
    }
}

/** Places the content at [zIndex] among its siblings; [content] is the state it shows. */
class ZIndexNode : Modifier.Node(), LayoutModifierNode {
    var zIndex = 0f

    var content: Any? = null

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) { placeable.place(0, 0, zIndex) }
    }
}

/** Places the content at its horizontal [alignment] in the width it is given. */
class AlignNode : Modifier.Node(), LayoutModifierNode {
    var alignment: BiasAlignment.Horizontal = BiasAlignment.Horizontal(0f)

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints.copy(minWidth = 0))
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else placeable.width
        return layout(width, placeable.height) {
            placeable.place(alignment.align(placeable.width, width, layoutDirection), 0)
        }
    }
}

/** Measures and places the content with [measureBlock] (scope, measurable, constraints to result). */
class MeasureNode : Modifier.Node(), LayoutModifierNode {
    var measureBlock: Function3<Any?, Any?, Any?, Any?> = { _, _, _ -> null }

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult =
        measureBlock(this, measurable, constraints) as MeasureResult
}

/** A focus target: the content can take focus. */
class TargetFocusNode : DelegatingNode() {
    init {
        delegate(FocusTargetModifierNode())
    }
}

/** Calls [onSlopExceeded] once a stylus has moved farther than the touch slop from where it went down. */
class HandwritingSlopExceededNode(var onSlopExceeded: () -> Unit) : Modifier.Node(), PointerInputModifierNode,
    androidx.compose.ui.node.CompositionLocalConsumerModifierNode {
    private var down: androidx.compose.ui.geometry.Offset? = null

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        if (pass != PointerEventPass.Main) return
        val change = pointerEvent.changes.firstOrNull { it.type == PointerType.Stylus } ?: return
        if (!change.pressed) {
            down = null
            return
        }
        val start = down ?: change.position.also { down = it }
        if ((change.position - start).getDistance() > currentValueOf(LocalViewConfiguration).touchSlop) {
            down = null
            onSlopExceeded()
        }
    }

    override fun onCancelPointerInput() {
        down = null
    }
}

/** Draws a background behind the content. */
fun interface DrawCallback {
    fun draw(scope: DrawScope)
}

/** Draws [brush] behind the content. */
class BackgroundNode : Modifier.Node(), DrawModifierNode {
    var brush: DrawCallback = DrawCallback {}

    /** The background is drawn again. */
    fun invalidateDraw() = redraw()

    override fun ContentDrawScope.draw() {
        brush.draw(this)
        drawContent()
    }
}

/** What a painter modifier draws. */
typealias ModifierValue = androidx.compose.ui.graphics.painter.Painter

/** Draws [painter] over the node's size, then the content. */
open class PainterModifierNode(var painter: ModifierValue) : Modifier.Node(), DrawModifierNode {
    fun onPainterChanged() = invalidateDraw()

    override fun ContentDrawScope.draw() {
        with(painter) { draw(size) }
        drawContent()
    }
}

/** A painter node whose painter [block] computes from the value the layout observes. */
class LayoutDependentNode(painter: ModifierValue) : PainterModifierNode(painter) {
    var block: (ValueSource) -> ModifierValue = { painter }
    var observableValue: ValueSource? = null

    fun onPainterUpdated() = onPainterChanged()
}

object ModifierValues {
    /** Draws nothing until a painter is computed. */
    @JvmField
    val initial: ModifierValue = androidx.compose.ui.graphics.painter.ColorPainter(androidx.compose.ui.graphics.Color.Transparent)
}

/** What a cached drawing is built in: the size it is drawn at. */
class CacheDrawScope {
    var size: androidx.compose.ui.geometry.Size = androidx.compose.ui.geometry.Size.Unspecified
}

/** A drawing built once for a size, drawn until the cache is invalidated. */
class DrawResult(@JvmField val block: ContentDrawScope.() -> Unit)

/** Builds its drawing with [block] once per size or invalidation, and draws it each frame. */
class DrawWithCacheNode(private val scope: CacheDrawScope, var block: CacheDrawScope.() -> DrawResult) : Modifier.Node(), DrawModifierNode {
    private var result: DrawResult? = null

    fun invalidateDrawCache() {
        result = null
        invalidateDraw()
    }

    override fun ContentDrawScope.draw() {
        val drawing = result?.takeIf { scope.size == size } ?: scope.also { it.size = size }.block().also { result = it }
        drawing.block(this)
    }
}

private fun DrawModifierNode.redraw() = invalidateDraw()
