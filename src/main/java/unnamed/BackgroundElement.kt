/*
 * Modifier element carrying one draw callback: create builds a BackgroundNode holding it, and
 * equality and hashing depend on that callback alone.
 */
package unnamed

internal class BackgroundElement(
    val brush: DrawCallback
) : ModifierNodeElement<BackgroundNode>() {

    override fun create(): BackgroundNode {
        return BackgroundNode().apply {
            brush = this@BackgroundElement.brush
        }
    }

    override fun update(node: BackgroundNode) {
        // Reference comparison, so an equal but distinct callback still counts as a change and
        // triggers a redraw.
        if (brush !== node.brush) {
            node.brush = brush
            node.invalidateDraw()
        }
    }

    override fun InspectorInfo.inspectableProperties() {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackgroundElement) return false

        if (brush !== other.brush) return false

        return true
    }

    override fun hashCode(): Int {
        return brush.hashCode()
    }
}
