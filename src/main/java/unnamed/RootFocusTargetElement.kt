/*
 * A node element that returns the FocusNode already owned by focusTarget instead of making a new
 * one. Equality is identity only, while the hash follows that node.
 */
package unnamed

class RootFocusTargetElement(
    val focusTarget: FocusController
) : NodeElement<FocusNode>() {

    override fun create(): FocusNode {
        return this.focusTarget.node
    }

    override fun update(node: FocusNode) {
        // Nothing to update.
    }

    override fun hashCode(): Int {
        return this.focusTarget.node.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun InspectionInfo.inspectableProperties() {
        name = "RootFocusTarget"
    }
}
