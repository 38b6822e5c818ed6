/*
 * A Compose modifier element that creates and updates ud3 nodes from a scrollable state, an
 * orientation, an optional interaction source and an overscroll flag. create fills a fresh node
 * with these values plus fixed settings: always enabled and no bring-into-view spec. update passes
 * the current values to the node's A0 in one call. equals and hashCode let Compose skip update
 * when a new element matches the previous one. inspectableProperties reports the element under the
 * name "scrollableArea".
 */
package unnamed

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.Orientation

internal class ScrollableAreaElement(
    val state: ScrollableState,
    val orientation: Orientation,
    val interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?,
    val overscrollEnabled: Boolean
) : androidx.compose.ui.node.ModifierNodeElement<ud3>() {
    override fun create(): ud3 {
        val node = ud3()
        node.state = this.state
        node.orientation = this.orientation
        node.enabled = true
        node.interactionSource = this.interactionSource
        node.overscrollEnabled = this.overscrollEnabled
        node.bringIntoViewSpec = null
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrollableAreaElement) return false

        // State and orientation compare by identity and the interaction source by equals. The
        // fixed settings need no comparison because they never vary.
        if (state !== other.state) return false
        if (orientation !== other.orientation) return false
        if (interactionSource != other.interactionSource) return false
        if (overscrollEnabled != other.overscrollEnabled) return false

        return true
    }

    // Fixed properties (enabled, reverse scrolling, fling behaviour, bring-into-view spec, overscroll effect) are folded in as constants.
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + true.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + 0
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + 0
        result = 31 * result + overscrollEnabled.hashCode()
        result = 31 * result + 0
        return result
    }

    override fun androidx.compose.ui.platform.InspectorInfo.inspectableProperties() {
        name = "scrollableArea"
        properties.set("state", state)
        properties.set("orientation", orientation)
        // The overscroll effect is listed only when overscroll is disabled, and then as null.
        if (!overscrollEnabled) {
            properties.set("overscrollEffect", null)
        }
        properties.set("enabled", true)
        properties.set("reverseScrolling", false)
        properties.set("flingBehavior", null)
        properties.set("interactionSource", interactionSource)
        properties.set("bringIntoViewSpec", null)
    }

    override fun update(node: ud3) {
        node.A0(null, interactionSource, orientation, state, overscrollEnabled, true)
    }

}
