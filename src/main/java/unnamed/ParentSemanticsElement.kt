package unnamed

internal class ParentSemanticsElement(
    val semantics: SemanticsBlock
) : ModifierNodeElement() {

    override fun create(): ModifierNode = ParentSemanticsNode().also { it.semantics = semantics }

    override fun update(node: ModifierNode) {
        (node as ParentSemanticsNode).apply {
            this.semantics = this@ParentSemanticsElement.semantics
            // Invalidated after the swap, so the new semantics block is read on the next pass.
            ComposeUiUtils.requireLayoutNode(this).invalidateSemantics()
        }
    }

    override fun equals(other: Any?): Boolean {
        // Identity comparison: a new lambda instance counts as a change and triggers update.
        return other is ParentSemanticsElement && semantics === other.semantics
    }

    override fun hashCode(): Int = semantics.hashCode()

    override fun inspectableProperties(info: InspectorInfo) {
        info.name = "parentSemantics"
        info.properties.set("properties", semantics)
    }
}
