@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import unnamed.layoutnodes.nodeOwner

/*
 * What establishTextInputSession (TextInputSessionKt) calls: the node it runs on, the read of the
 * interceptor local from the node's composition locals, and the refusal when one is present.
 */

/** A node that starts text input sessions. */
typealias SemanticsModifierNode = androidx.compose.ui.platform.PlatformTextInputModifierNode

/** The value [key] has in [locals]. */
fun BidiRunMap.Companion.valueOf(locals: SemanticsConfig, key: CompositionKey): Any? =
    CompositionLocals.read(key, (locals as LocalMap).get(CompositionLocals.of(key)))

/** A text input session asked for under an interceptor, which the app doesn't support. */
fun FocusUtils.reject(): Nothing = throw IllegalStateException("A text input session interceptor is present")

/** The owner a node is attached to. */
internal fun androidx.compose.ui.node.DelegatableNode.requireOwner(): androidx.compose.ui.node.Owner = nodeOwner()
