/*
 * Modifier element that carries a text style, a single-line flag and a line limit into a
 * HeightInLinesNode2. Because it is a data class, equality over these three values decides whether
 * update runs.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

private data class HeightInLinesElement(
    private val textStyle: TextStyle2,
    private val singleLine: Boolean,
    private val maxLines: Int,
) : ModifierNodeElement<HeightInLinesNode2>() {

    override fun create(): HeightInLinesNode2 {
        val node = HeightInLinesNode2()
        node.textStyle = textStyle
        node.singleLine = singleLine
        node.maxLines = maxLines
        node.cachedMinHeight = -1
        node.cachedMaxHeight = -1
        return node
    }

    override fun update(node: HeightInLinesNode2) {
        // Nothing changes unless one value differs, so an unchanged element causes no new style
        // merge and no remeasure.
        if (
            node.textStyle != textStyle ||
            node.singleLine != singleLine ||
            node.maxLines != maxLines
        ) {
            node.textStyle = textStyle
            node.singleLine = singleLine
            node.maxLines = maxLines
            // merge the text style with the node's layout direction
            node.mergedStyle =
                mergeTextStyle(textStyle, requireLayoutNode(node).layoutDirection)
            // Flags the node and invalidates its layout node, so the heights are measured again
            // under the new values.
            node.needsRemeasure = true
            requireLayoutNode(node).invalidateMeasurements()
        }
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "heightInLines"
        // The inspector reports a minimum of one line for single-line text and zero otherwise.
        properties["minLines"] = if (singleLine) 1 else 0
        properties["maxLines"] = maxLines
        properties["textStyle"] = textStyle
    }
}
