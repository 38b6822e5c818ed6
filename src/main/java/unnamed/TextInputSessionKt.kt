/*
 * Starts a platform text-input session from a semantics node. It first checks that the node is
 * attached and that its composition locals hold no value for textInputSessionKey, and otherwise
 * rejects through FocusUtils. The suppressions let the file reach internal Compose members. Both
 * functions return Nothing, so the session block only leaves by throwing or cancellation.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.PlatformTextInputSessionScope

val textInputSessionKey = CompositionKey(ConfigBuilder(17), 1)

suspend fun SemanticsModifierNode.establishTextInputSession(
    block: suspend PlatformTextInputSessionScope.() -> Nothing
): Nothing {
    if (!node.isAttached) {
        Preconditions.illegalState("establishTextInputSession called from an unattached node")
    }
    val owner = requireOwner()
    val localMap = requireLayoutNode().compositionLocalMap as SemanticsConfig
    val previous = BidiRunMap.valueOf(localMap, textInputSessionKey)
    if (previous == null) {
        owner.startTextInputSession(block)
    } else {
        FocusUtils.reject()
    }
}

/**
 * The cast throws ClassCastException when the owner is not an AndroidComposeView.
 */
suspend fun Owner.startTextInputSession(block: suspend PlatformTextInputSessionScope.() -> Nothing): Nothing =
    (this as AndroidComposeView).textInputSession(block)
