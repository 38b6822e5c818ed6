/*
 * Supplies Compose with SharedElementRecord nodes bound to a SharedElementState, and moves an
 * existing node to a new state when the element changes.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

class SharedBoundsNodeFactory(
    val sharedElementState: SharedElementState
) : ModifierNodeElement<SharedElementRecord>() {

    override fun create(): SharedElementRecord {
        return SharedElementRecord(sharedElementState)
    }

    override fun update(node: SharedElementRecord) {
        // On a state change, the old state is marked detached, the node takes the new state and
        // copies its own attached flag onto it, and only an attached node is notified.
        if (sharedElementState !== node.element) {
            node.element.isAttached.value = false
            node.element = sharedElementState
            node.element.isAttached.value = node.isAttached
            if (node.isAttached) {
                node.onStateChanged()
            }
        }
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "sharedBounds"
        properties["sharedElementState"] = sharedElementState
    }

    override fun equals(other: Any?): Boolean {
        // Equality uses the identity of the state object, matching update, which acts only when
        // the instance differs.
        if (this === other) return true
        if (other !is SharedBoundsNodeFactory) return false
        if (sharedElementState !== other.sharedElementState) return false
        return true
    }

    override fun hashCode(): Int {
        return sharedElementState.hashCode()
    }

    override fun toString(): String {
        return "SharedBoundsNodeElement(sharedElementState=$sharedElementState)"
    }
}
