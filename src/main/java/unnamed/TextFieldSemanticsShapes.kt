package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.editableText
import androidx.compose.ui.semantics.isEditable
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.onImeAction
import androidx.compose.ui.semantics.password
import androidx.compose.ui.semantics.setText
import androidx.compose.ui.semantics.textSelectionRange
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText

/*
 * CoreTextFieldSemanticsModifier's pieces: the semantics node of a text field and the hash of its
 * flags.
 */

/**
 * A text field's semantics: its (transformed) text and selection, whether it is enabled, editable
 * or a password; typing replaces the value, the IME action goes to the field's state and a click
 * focuses the field when it has no focus.
 */
class SemanticsNodeImpl : Modifier.Node(), SemanticsModifierNode {
    lateinit var transformedText: TransformedText
    lateinit var value: IntSizeValue
    lateinit var state: ComposeState
    var readOnly = false
    var enabled = false
    var isPassword = false
    lateinit var offsetMapping: KeyDispatcher
    lateinit var manager: LayoutScope
    lateinit var imeOptions: ImeOptions
    lateinit var focusRequester: FocusRequester

    override val shouldMergeDescendantSemantics: Boolean get() = true

    override fun SemanticsPropertyReceiver.applySemantics() {
        editableText = transformedText.text
        textSelectionRange = value.value.selection
        if (!enabled) disabled()
        if (isPassword) password()
        val editable = enabled && !readOnly
        isEditable = editable
        if (editable) {
            setText { text ->
                state.onValueChange(TextFieldValue(text.text, TextRange(text.length)))
                true
            }
        }
        onImeAction(imeOptions.imeAction) {
            state.onImeActionPerformed(imeOptions.imeAction)
            true
        }
        onClick {
            if (!state.hasFocus()) focusRequester.requestFocus()
            true
        }
    }
}

/** The field's node told that its selection manager's selection changed (kinds 0 and 4: after an update and on creation). */
class TextFieldNodeLambda(private val node: SemanticsNodeImpl, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (node.isAttached) requireLayoutNode(node).invalidateSemantics()
    }
}

/** Hashes as a Kotlin data class folds its fields. */
object HashCodes {
    /** [hash] with [flag]'s hash added, times [multiplier]. */
    @JvmStatic
    fun mix(hash: Int, multiplier: Int, flag: Boolean): Int = (hash + flag.hashCode()) * multiplier
}
