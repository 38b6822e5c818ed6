package unnamed

import androidx.compose.ui.geometry.Rect
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * What ActionListRunner, Compose's bring-into-view requester, runs: its requester nodes and the
 * bounds each is asked to show.
 */

/** A node of Modifier.bringIntoViewRequester, registered with its requester. */
typealias ActionItem = androidx.compose.ui.node.DelegatableNode

/** The bounds a request shows, in the node's own coordinates (kind 10: the rectangle given). */
class ActionContext(@JvmField val bounds: ColorValue, @JvmField val kind: Int) {
    val rect: Rect get() = Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)
}

object ActionsHelper {
    /** Scrolls [node]'s scrollable parents until [context]'s bounds show. */
    suspend fun invokeAction(node: ActionItem, context: ActionContext) {
        suspendCoroutineUninterceptedOrReturn { BringIntoViewCalls.scrollIntoView(node, context.rect, it) }
    }
}
