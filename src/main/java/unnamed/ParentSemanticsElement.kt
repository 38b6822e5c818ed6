/*
 * Modifier element that creates and updates a ParentSemanticsNode holding a semantics block. Two
 * elements are equal only when they hold the same block instance, so a new block leads to update,
 * which stores the block and invalidates the layout node's semantics.
 */
package unnamed

internal class ParentSemanticsElement(
    val semantics: SemanticsBlock
) : ModifierNodeElement<ParentSemanticsNode>() {

    override fun create(): ParentSemanticsNode = ParentSemanticsNode().also { it.semantics = semantics }

    override fun update(node: ParentSemanticsNode) {
        (node as ParentSemanticsNode).apply {
            this.semantics = this@ParentSemanticsElement.semantics
            requireLayoutNode().invalidateSemantics()
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is ParentSemanticsElement && semantics === other.semantics
    }

    /**
     * This matches the identity check in equals, because the same instance always gives the same
     * hash.
     */
    override fun hashCode(): Int = semantics.hashCode()

    override fun InspectorInfo.inspectableProperties() {
        val info = this
        info.name = "parentSemantics"
        info.properties.set("properties", semantics)
    }
}
