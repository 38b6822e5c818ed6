package unnamed

import androidx.compose.ui.Modifier

/*
 * NodeBindingElement's pieces: a holder that knows the node bound to it and whether that node is
 * attached, and the node the element creates.
 */

/** Whether the node bound to a [NodeBindingHolder] is attached to the layout. */
enum class AttachState { Attached, Detached }

/** The kind of binding an element asks for; elements compare it by identity. */
interface BindingKind

/** The scope a binding belongs to; elements compare it by identity. */
interface BindingScope

/** Points to the node bound to it, and follows that node's attachment in [kind]. */
class NodeBindingHolder {
    var boundNode: BindingModifierNode? = null

    var kind: AttachState = AttachState.Detached
}

/** Binds itself to its [holder]: attaching and detaching set the holder's state. */
class BindingModifierNode(
    var holder: NodeBindingHolder,
    var provider: StateUpdateCoroutine,
    var kind: BindingKind,
    var scope: BindingScope
) : Modifier.Node() {
    override fun onAttach() {
        holder.boundNode = this
        holder.kind = AttachState.Attached
    }

    override fun onDetach() {
        holder.kind = AttachState.Detached
    }
}
