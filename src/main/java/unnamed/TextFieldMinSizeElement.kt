/*
 * Modifier element that builds a TextFieldMinSizeNode from a TextStyle. On update it resolves the
 * style for the node's layout direction, then pushes it into the node along with the current
 * density. It also pushes the style into the node's min size state and then requests a remeasure.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.requireLayoutDirection
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle

private class TextFieldMinSizeElement(
    val style: TextStyle,
) : ModifierNodeElement<TextFieldMinSizeNode>() {
    override fun create(): TextFieldMinSizeNode {
        return TextFieldMinSizeNode(style = style)
    }

    override fun update(node: TextFieldMinSizeNode) {
        // Resolves the style for the node's current layout direction before updating it.
        val layoutDirection = node.requireLayoutDirection()
        val resolvedStyle = style.mergeTextStyle(layoutDirection)
        // Density is read from LocalDensity at update time, so it follows the composition local at
        // the node's position.
        node.updateStyle(resolvedStyle, node.currentValueOf(LocalDensity))
        (node.minSizeState ?: error("Min size state is not set."))
            .update(style = resolvedStyle)
        // Remeasure is requested so that layout picks up the min size state just updated from the
        // new style.
        node.requireLayoutNode().requestRemeasure()
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "textFieldMinSize"
        properties["style"] = style
    }

    /**
     * Equality and the hash follow only the style, so an element with an equal style leaves the
     * node untouched.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? TextFieldMinSizeElement ?: return false
        return style == otherModifier.style
    }

    override fun hashCode(): Int = style.hashCode()
}
