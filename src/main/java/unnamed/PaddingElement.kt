/*
 * Modifier element that rejects negative paddings at construction. On both create and update, it
 * copies start, top, end and bottom into an is2 node's fields a to d and always sets e to true.
 * Equality and hashing cover only the four floats, not the inspector lambda.
 */
package unnamed

internal class PaddingElement(
    private val start: Float,
    private val top: Float,
    private val end: Float,
    private val bottom: Float,
    private val inspectorInfo: ed1
) : androidx.compose.ui.node.ModifierNodeElement<is2>() {

    init {
        // NaN values are let through, only negative paddings are rejected
        if (!((start >= 0f || start.isNaN()) &&
                (top >= 0f || top.isNaN()) &&
                (end >= 0f || end.isNaN()) &&
                (bottom >= 0f || bottom.isNaN()))
        ) {
            qn1.a("Padding must be non-negative")
        }
    }

    override fun create(): is2 {
        val node = is2()
        node.a = start
        node.b = top
        node.c = end
        node.d = bottom
        node.e = true
        return node
    }

    override fun update(node: is2) {
        node.a = start
        node.b = top
        node.c = end
        node.d = bottom
        node.e = true
    }

    override fun androidx.compose.ui.platform.InspectorInfo.inspectableProperties() {
        inspectorInfo.invoke(this)
    }

    override fun equals(other: Any?) : Boolean {
        val otherModifier = other as? PaddingElement ?: return false
        // compareTo makes NaN equal NaN but makes 0f differ from -0f, which matches Float.hashCode
        // below, so equal elements hash alike.
        return start.compareTo(otherModifier.start) == 0 &&
            top.compareTo(otherModifier.top) == 0 &&
            end.compareTo(otherModifier.end) == 0 &&
            bottom.compareTo(otherModifier.bottom) == 0
    }

    override fun hashCode() : Int {
        var result = start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        result = 31 * result + true.hashCode()
        return result
    }
}
