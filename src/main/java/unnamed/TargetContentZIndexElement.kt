/*
 * Modifier element that passes a z-index and a content object to a ZIndexNode. Update overwrites
 * both fields on every call, and equality over the same two values decides when update runs.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

/**
 * A [ModifierNodeElement] wrapping the information for [zIndex] into a modifier.
 */
private class TargetContentZIndexElement(
    private val zIndex: Float,
    private val content: Any?
) : ModifierNodeElement<ZIndexNode>() {
    override fun create(): ZIndexNode {
        val node = ZIndexNode()
        node.zIndex = zIndex
        node.content = content
        return node
    }

    override fun update(node: ZIndexNode) {
        node.zIndex = zIndex
        node.content = content
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "targetContentZIndex"
        properties["zIndex"] = zIndex
        properties["stateForContent"] = content
    }

    override fun hashCode(): Int {
        var result = zIndex.hashCode()
        // Combines both fields with the usual 31 multiplier, and a null content counts as zero.
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        val node = other as? TargetContentZIndexElement ?: return false
        // Elements with the same zIndex and the same content count as the same modifier.
        return node.zIndex == zIndex && node.content == content
    }
}
