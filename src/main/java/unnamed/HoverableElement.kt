/*
 * Modifier element that gives a ResettableSessionNode its interaction source. When the source
 * changes, it resets the node's session before switching to the new source.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

private class HoverableElement(
    private val interactionSource: MutableInteractionSource,
) : ModifierNodeElement<ResettableSessionNode>() {
    override fun create(): ResettableSessionNode {
        val node = ResettableSessionNode()
        node.interactionSource = interactionSource
        return node
    }

    override fun update(node: ResettableSessionNode) {
        if (node.interactionSource != interactionSource) {
            // The reset runs first, while the node still refers to the old source.
            node.resetSession()
            node.interactionSource = interactionSource
        }
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "hoverable"
        properties["interactionSource"] = interactionSource
        properties["enabled"] = true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HoverableElement) return false
        if (other.interactionSource != interactionSource) return false
        return true
    }

    /**
     * The hash follows the only property that equals compares, so equal elements always get equal
     * hashes.
     */
    override fun hashCode(): Int = interactionSource.hashCode() * 31
}
