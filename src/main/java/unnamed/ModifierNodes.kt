package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusPropertiesModifierNode
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.DrawModifierNode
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
