/*
 * Describes a weight-and-fill layout modifier as a Compose element. create builds a
 * WeightModifierNode from the two values, and update copies them onto an existing node. equals and
 * hashCode compare both values, which lets Compose skip update when an equal element arrives.
 * inspectableProperties exposes the values to tooling under the name weight.
 */
package unnamed

import androidx.compose.ui.Modifier.Node

class WeightModifier(weight: Float, fill: Boolean) : androidx.compose.ui.node.ModifierNodeElement<Node>() {
    val weight: Float

    val fill: Boolean

    init {
        this.weight = weight
        this.fill = fill
    }

    public override fun create(): Node {
        val node = WeightModifierNode()
        node.weight = this.weight
        node.fill = this.fill
        return node
    }

    public override fun update(node: Node) {
        // The cast fails for any node that create did not build.
        val weightNode = node as WeightModifierNode
        weightNode.weight = this.weight
        weightNode.fill = this.fill
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val other1 = other as? WeightModifier
        if (other1 == null) {
            return false
        }
        // The weights are compared with ==, so a NaN weight never equals another element.
        return this.weight == other1.weight && this.fill == other1.fill
    }

    public override fun hashCode(): Int {
        return (this.weight.hashCode() * 31) + this.fill.hashCode()
    }

    public override fun androidx.compose.ui.platform.InspectorInfo.inspectableProperties() {
        val inspectorInfo = this
        inspectorInfo.name = "weight"
        val weight = this@WeightModifier.weight
        inspectorInfo.value = weight
        val properties = inspectorInfo.properties
        properties.set("weight", weight)
        properties.set("fill", this@WeightModifier.fill)
    }
}
