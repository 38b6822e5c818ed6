/*
 * Modifier element that creates or updates an AlignNode holding a horizontal BiasAlignment.
 * Compose skips update when the new element equals the old one, so equality depends only on the
 * alignment.
 */
package unnamed

import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

class AlignElement(
    val alignment: BiasAlignment.Horizontal,
) : ModifierNodeElement<AlignNode>() {
    override fun create(): AlignNode = AlignNode().also { it.alignment = alignment }

    override fun update(node: AlignNode) {
        node.alignment = alignment
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "align"
        value = alignment
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherAlignElement = other as? AlignElement ?: return false
        return alignment == otherAlignElement.alignment
    }

    override fun hashCode(): Int {
        // Hashing just the bias stays consistent with equals, since equal alignments share the
        // same bias.
        return alignment.bias.hashCode()
    }
}
