/*
 * Wraps a measure block as a modifier element that creates a MeasureNode holding the block and, on
 * update, swaps the block into an existing node. Two elements are equal only when they share the
 * same block instance, so a new block object makes them differ; the inspector lists the element
 * under the name layout.
 */
package unnamed

internal class MeasureBlockModifier(
	val measureBlock: Function3<Any?, Any?, Any?, Any?>
) : ModifierNodeElement<MeasureNode>() {

    override fun create() = MeasureNode().apply { measureBlock = (this@MeasureBlockModifier).measureBlock }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeasureBlockModifier) return false

        return measureBlock === other.measureBlock
    }

    override fun hashCode(): Int {
        return measureBlock.hashCode()
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "layout"
        properties["measure"] = measureBlock
    }

    override fun update(node: MeasureNode) {
        node.measureBlock = measureBlock
    }
}
