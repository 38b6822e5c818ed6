/*
 * A Compose modifier element that creates a root node holding a shared transition scope and keeps
 * that node up to date. Equality and hashing depend only on the scope. When the element is
 * recreated with an equal scope, Compose can skip update, and a changed scope goes through update.
 */
package unnamed

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.node.ModifierNodeElement

internal class SharedTransitionScopeRootModifierElement(val sharedTransitionScope: SharedScopeState) : ModifierNodeElement<SharedTransitionScopeRootModifierNode>() {

    override fun create() = SharedTransitionScopeRootModifierNode().also {
        it.sharedTransitionScope = sharedTransitionScope
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SharedTransitionScopeRootModifierElement) return false

        if (sharedTransitionScope != other.sharedTransitionScope) return false

        return true
    }

    override fun hashCode(): Int {
        return sharedTransitionScope.hashCode()
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "SharedTransitionScopeRootModifier"
        properties["sharedTransitionScope"] = sharedTransitionScope
    }

    override fun toString(): String {
        return "SharedTransitionScopeRootModifierElement(sharedTransitionScope=$sharedTransitionScope)"
    }

    /**
     * The root is applied through NodeUpdates only when the scope differs, so an equal scope
     * repeats no attach work, and the assignment after it runs in both cases.
     */
    override fun update(node: SharedTransitionScopeRootModifierNode) {
        val current = node.sharedTransitionScope
        // A different scope must be attached to the node before it is stored
        if (sharedTransitionScope != current) {
            NodeUpdates.applyRoot(node, sharedTransitionScope.root)
        }
        node.sharedTransitionScope = sharedTransitionScope
    }
}
