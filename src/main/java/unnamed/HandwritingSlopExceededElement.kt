/*
 * Modifier element that builds a HandwritingSlopExceededNode holding the slop callback. On later
 * compositions it hands the new callback to the existing node rather than creating a new node.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

private class HandwritingSlopExceededElement(
    val onSlopExceeded: () -> Unit
) : ModifierNodeElement<HandwritingSlopExceededNode>() {
    override fun create(): HandwritingSlopExceededNode = HandwritingSlopExceededNode(onSlopExceeded)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HandwritingSlopExceededElement) {
            return false
        }
        // Lambdas are compared by identity, so a fresh lambda instance counts as a change and
        // leads to update.
        return onSlopExceeded === other.onSlopExceeded
    }

    override fun hashCode(): Int = onSlopExceeded.hashCode()

    override fun update(node: HandwritingSlopExceededNode) {
        node.onSlopExceeded = onSlopExceeded
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "stylusHandwriting"
        properties["onHandwritingSlopExceeded"] = onSlopExceeded
    }
}
