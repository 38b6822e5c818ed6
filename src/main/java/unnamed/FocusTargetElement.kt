/*
 * Single shared modifier element that creates a TargetFocusNode and never changes it; equality is
 * identity and the hash is a constant, so all uses match.
 */
package unnamed

internal object FocusTargetElement : androidx.compose.ui.node.ModifierNodeElement<TargetFocusNode>() {
    override fun create(): TargetFocusNode = TargetFocusNode()

    override fun update(node: TargetFocusNode) = Unit

    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = "focusTarget".hashCode()

    override fun androidx.compose.ui.platform.InspectorInfo.inspectableProperties() {
        name = "focusTarget"
    }
}
