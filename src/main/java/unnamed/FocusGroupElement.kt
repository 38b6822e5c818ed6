/*
 * A singleton modifier element that creates a GroupFocusNode. It has no parameters, so update does
 * nothing and equality is identity.
 */
package unnamed

private object FocusGroupElement : ModifierNodeElement<GroupFocusNode>() {
    override fun create(): GroupFocusNode = GroupFocusNode()

    override fun update(node: GroupFocusNode) = Unit

    override fun hashCode(): Int = -1929324230

    override fun equals(other: Any?): Boolean = other === this

    override fun InspectorInfo.inspectableProperties() {
        name = "FocusGroupProperties"
    }
}
