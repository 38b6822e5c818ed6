/*
 * Wraps one drawing lambda: create builds a DrawBehindNode that carries it, update moves it onto
 * an existing node, and both equality and hashing depend only on that lambda.
 */
package unnamed

/** Modifier element that creates a [DrawBehindNode] running [onDraw]. */
internal class DrawBehindElement(
    val onDraw: DrawScope.() -> Unit
) : ModifierNodeElement<DrawBehindNode>() {
    override fun create(): DrawBehindNode {
        return DrawBehindNode().also { it.onDraw = onDraw }
    }

    override fun update(node: DrawBehindNode) {
        node.onDraw = onDraw
    }

    override fun hashCode(): Int {
        return onDraw.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawBehindElement) return false
        // Compares by reference, so two elements holding distinct but equivalent lambdas are
        // unequal.
        return onDraw === other.onDraw
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "drawBehind"
        properties["onDraw"] = onDraw
    }
}
