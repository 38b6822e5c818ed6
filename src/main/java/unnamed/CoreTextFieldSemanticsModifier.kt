/*
 * Modifier element that carries a text field's semantic inputs into a SemanticsNodeImpl. create
 * copies every field onto a new node and assigns the manager's onChanged to a TextFieldNodeLambda
 * for that node. update overwrites the node's fields, invalidates semantics only when certain
 * properties change or the selection is expanded, and reassigns onChanged when the manager
 * instance changes. Equality covers all ten fields, comparing state and manager by reference.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TransformedText

class CoreTextFieldSemanticsModifier(
    val transformedText: TransformedText,
    val value: IntSizeValue,
    val state: ComposeState,
    val readOnly: Boolean,
    val enabled: Boolean,
    val isPassword: Boolean,
    val offsetMapping: KeyDispatcher,
    val manager: LayoutScope,
    val imeOptions: ImeOptions,
    val focusRequester: FocusRequester,
) : ModifierNodeElement<SemanticsNodeImpl>() {

    override fun create(): SemanticsNodeImpl {
        return SemanticsNodeImpl().apply {
            transformedText = this@CoreTextFieldSemanticsModifier.transformedText
            value = this@CoreTextFieldSemanticsModifier.value
            state = this@CoreTextFieldSemanticsModifier.state
            readOnly = this@CoreTextFieldSemanticsModifier.readOnly
            enabled = this@CoreTextFieldSemanticsModifier.enabled
            isPassword = this@CoreTextFieldSemanticsModifier.isPassword
            offsetMapping = this@CoreTextFieldSemanticsModifier.offsetMapping
            manager = this@CoreTextFieldSemanticsModifier.manager
            imeOptions = this@CoreTextFieldSemanticsModifier.imeOptions
            focusRequester = this@CoreTextFieldSemanticsModifier.focusRequester
        }.also { node ->
            node.manager.onChanged = TextFieldNodeLambda(node, 4)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoreTextFieldSemanticsModifier) return false

        if (transformedText != other.transformedText) return false
        if (value != other.value) return false
        // state and manager use reference equality, so two distinct but equal instances make the
        // elements unequal and force an update.
        if (state !== other.state) return false
        if (readOnly != other.readOnly) return false
        if (enabled != other.enabled) return false
        if (isPassword != other.isPassword) return false
        if (offsetMapping != other.offsetMapping) return false
        if (manager !== other.manager) return false
        if (imeOptions != other.imeOptions) return false
        if (focusRequester != other.focusRequester) return false

        return true
    }

    override fun hashCode(): Int {
        // Accumulates field hashes in declaration order, multiplying by 31 between steps; the
        // three Booleans are folded in through HashCodes.mix with the same multiplier.
        var result = transformedText.hashCode() * 31
        result = (value.hashCode() + result) * 31
        result = HashCodes.mix(
            HashCodes.mix(HashCodes.mix((state.hashCode() + result) * 31, 31, readOnly), 31, enabled),
            31,
            isPassword
        )
        result = (offsetMapping.hashCode() + result) * 31
        result = (manager.hashCode() + result) * 31
        result = (imeOptions.hashCode() + result) * 31
        return focusRequester.hashCode() + result
    }

    override fun toString(): String {
        return "CoreTextFieldSemanticsModifier(transformedText=" + transformedText + ", value=" + value +
            ", state=" + state + ", readOnly=" + readOnly + ", enabled=" + enabled + ", isPassword=" +
            isPassword + ", offsetMapping=" + offsetMapping + ", manager=" + manager + ", imeOptions=" +
            imeOptions + ", focusRequester=" + focusRequester + ")"
    }

    override fun update(node: SemanticsNodeImpl) {
        // The node's old values are captured before it is overwritten, because the invalidation
        // check below compares against them.
        val previousEnabled: Boolean = node.enabled
        // Editable means enabled and not read-only; for example enabled=true with readOnly=true
        // gives false, so toggling readOnly alone flips editable and invalidates.
        val previousEditable: Boolean = previousEnabled && !node.readOnly
        val previousIsPassword: Boolean = node.isPassword
        val previousImeOptions: ImeOptions = node.imeOptions
        val previousManager: LayoutScope = node.manager
        val editable: Boolean = enabled && !readOnly
        node.transformedText = transformedText
        node.value = value
        node.state = state
        node.readOnly = readOnly
        node.enabled = enabled
        node.isPassword = isPassword
        node.offsetMapping = offsetMapping
        node.manager = manager
        node.imeOptions = imeOptions
        node.focusRequester = focusRequester
        // An expanded selection always invalidates, even when no other checked field changed; a
        // change to text, state, offsetMapping or focusRequester alone does not.
        if (
            enabled != previousEnabled ||
            editable != previousEditable ||
            imeOptions != previousImeOptions ||
            isPassword != previousIsPassword ||
            !TextRanges.isCollapsed(value.selection)
        ) {
            requireLayoutNode(node).invalidateSemantics()
        }
        // The callback is reassigned only for a new manager instance; otherwise the existing
        // TextFieldNodeLambda stays in place.
        if (manager !== previousManager) {
            manager.onChanged = TextFieldNodeLambda(node, 0)
        }
    }

    override fun InspectorInfo.inspectableProperties() {

    }
}
