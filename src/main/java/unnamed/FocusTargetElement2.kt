/*
 * A singleton modifier element that creates a TargetFocusNode. It has no parameters, so update
 * does nothing and equality is identity.
 */
package unnamed

private object FocusTargetElement2 : ModifierNodeElement<TargetFocusNode>() {
    override fun create(): TargetFocusNode = TargetFocusNode()

    override fun update(node: TargetFocusNode) {}

    override fun hashCode(): Int = -659549572

    override fun equals(other: Any?): Boolean = other === this

    override fun InspectorInfo.inspectableProperties() {
        name = "FocusTargetProperties"
    }
}
