/*
 * A modifier element that binds a NodeBindingHolder to a BindingModifierNode together with
 * provider, kind and scope. equals compares all four by reference, so a change to any of them
 * makes Compose call update. update then relinks holder and node in both directions.
 */
package unnamed

private class NodeBindingElement(
    private val node: NodeBindingHolder,
    private val provider: StateUpdateCoroutine,
    private val kind: BindingKind,
    private val scope: BindingScope
) : ModifierNodeElement<BindingModifierNode>() {
    override fun create(): BindingModifierNode = BindingModifierNode(node, provider, kind, scope)

    override fun update(node: BindingModifierNode) {
        // Unlinks the old holder first, so it stops pointing at a node now bound elsewhere.
        node.holder.boundNode = null
        node.holder = this.node
        this.node.boundNode = node
        // The holder's attach state is copied from the node at the moment of rebinding.
        this.node.kind = if (node.isAttached) AttachState.Attached else AttachState.Detached
        node.provider = provider
        node.kind = kind
        node.scope = scope
    }

    override fun InspectorInfo.inspectableProperties() = Unit

    override fun hashCode(): Int {
        var result = node.hashCode()
        result = 31 * result + provider.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + scope.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NodeBindingElement) return false
        return node === other.node && provider === other.provider && kind === other.kind && scope === other.scope
    }
}
