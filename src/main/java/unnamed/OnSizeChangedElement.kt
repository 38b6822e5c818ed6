package unnamed

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.node.ModifierNodeElement

/**
 * Modifier element for [onSizeChanged].
 *
 * @param callback The callback to invoke when the size changes.
 */
private class OnSizeChangedElement(
    val callback: (IntSize) -> Unit,
) : ModifierNodeElement<OnSizeChangedNode>() {

    override fun create(): OnSizeChangedNode =
        OnSizeChangedNode().also {
            it.callback = callback
            // Sentinel size, set before any size is known
            it.previousSize = IntSize(Int.MIN_VALUE, Int.MIN_VALUE)
        }

    override fun update(node: OnSizeChangedNode) {
        node.callback = callback
        // The same sentinel as in create, so an updated node starts from the same state as a new
        // one.
        node.previousSize = IntSize(Int.MIN_VALUE, Int.MIN_VALUE)
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "onSizeChanged"
        properties["onSizeChanged"] = callback
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Callbacks compare by identity, so a new lambda instance counts as a different element
        // and triggers update.
        return other is OnSizeChangedElement && callback === other.callback
    }

    override fun hashCode(): Int = callback.hashCode()
}
