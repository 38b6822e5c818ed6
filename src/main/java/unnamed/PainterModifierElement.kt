/*
 * A Compose modifier element that carries one ModifierValue into a PainterModifierNode. update
 * writes the new value and calls onPainterChanged only when it is unequal to the node's current
 * value. equals and hashCode both use the value, so equal values let Compose skip update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

private class PainterModifierElement(
    private val painter: ModifierValue
) : ModifierNodeElement<PainterModifierNode>() {
    override fun create(): PainterModifierNode {
        return PainterModifierNode(painter)
    }

    override fun update(node: PainterModifierNode) {
        val oldPainter = node.painter
        if (painter != oldPainter) {
            node.painter = painter
            node.onPainterChanged()
        }
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is PainterModifierElement -> false
            else -> other.painter == painter
        }
    }

    override fun hashCode() = painter.hashCode()

    override fun InspectorInfo.inspectableProperties() {}
}
