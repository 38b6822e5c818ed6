/*
 * A Compose modifier element that creates and updates a LayoutDependentNode holding a block, which
 * maps a ValueSource to a ModifierValue. create seeds the node with ModifierValues.initial and
 * stores the block.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

private class LayoutDependentElement(
    private val block: (ValueSource) -> ModifierValue
) : ModifierNodeElement<LayoutDependentNode>() {
    override fun create(): LayoutDependentNode {
        val node = LayoutDependentNode(ModifierValues.initial)
        node.block = block
        return node
    }

    override fun update(node: LayoutDependentNode) {
        // The block is replaced only when it is a different lambda instance.
        if (node.block !== block) {
            node.block = block
            val observableValue = node.observableValue
            // With no observable value yet, only the block is replaced and no painter is computed.
            if (observableValue != null) {
                val painter = block(observableValue)
                // The node is notified only when the recomputed painter differs from the current
                // one.
                if (painter != node.painter) {
                    node.painter = painter
                    node.onPainterUpdated()
                }
            }
        }
    }

    override fun hashCode() = block.hashCode()

    /**
     * Equality uses block identity, so passing the same lambda instance lets Compose skip update.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is LayoutDependentElement -> false
            else -> block === other.block
        }
    }

    override fun InspectorInfo.inspectableProperties() {}
}
