/*
 * Describes a text-input modifier through three collaborators: a platform service adapter, the
 * text field state and the selection manager. create builds a
 * LegacyAdaptingPlatformTextInputModifier from them, and update pushes new values onto an existing
 * one. For an attached node, update first detaches and releases the node from its old adapter,
 * then registers it as the new adapter's current node. Equality compares the adapter with equals
 * and the other two collaborators by identity, and hashCode combines all three with the usual
 * multiply-by-31 scheme.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.selection.TextFieldSelectionManager

internal class LegacyTextInputElement(
    val serviceAdapter: LegacyPlatformTextInputServiceAdapter,
    val legacyTextFieldState: LegacyTextFieldState,
    val textFieldSelectionManager: TextFieldSelectionManager
) : ModifierNodeElement<LegacyAdaptingPlatformTextInputModifier>() {
    override fun create(): LegacyAdaptingPlatformTextInputModifier {
        return LegacyAdaptingPlatformTextInputModifier(
            serviceAdapter = serviceAdapter,
            legacyTextFieldState = legacyTextFieldState,
            textFieldSelectionManager = textFieldSelectionManager
        )
    }

    override fun update(node: LegacyAdaptingPlatformTextInputModifier) {
        // These calls go to the adapter the node still holds, so they must run before that field
        // is replaced.
        if (node.isAttached) {
            node.serviceAdapter.detach()
            node.serviceAdapter.release(node)
        }
        node.serviceAdapter = serviceAdapter
        if (node.isAttached) {
            val adapter = node.serviceAdapter
            // An adapter holds at most one node, so finding another one already registered throws
            // instead of replacing it.
            if (adapter.current != null) {
                PreconditionErrors.throwIllegalState("Expected textInputModifierNode to be null")
            }
            adapter.current = node
        }
        // The state and selection manager are replaced whether or not the node is attached.
        node.legacyTextFieldState = legacyTextFieldState
        node.textFieldSelectionManager = textFieldSelectionManager
    }

    override fun hashCode(): Int {
        var result = serviceAdapter.hashCode()
        result = 31 * result + legacyTextFieldState.hashCode()
        result = 31 * result + textFieldSelectionManager.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegacyTextInputElement) return false

        if (serviceAdapter != other.serviceAdapter) return false
        if (legacyTextFieldState !== other.legacyTextFieldState) return false
        if (textFieldSelectionManager !== other.textFieldSelectionManager) return false

        return true
    }

    override fun InspectorInfo.inspectableProperties() {}

    override fun toString(): String {
        return "LegacyAdaptingPlatformTextInputModifier(" +
                "serviceAdapter=$serviceAdapter, " +
                "legacyTextFieldState=$legacyTextFieldState, " +
                "textFieldSelectionManager=$textFieldSelectionManager)"
    }
}
