@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed.layoutnodes

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.requireOwner

/*
 * Compose UI's internal layout-node members, read from a package where no extension of the same
 * name hides them (package unnamed declares extensions named parent, children, isPlaced, ...).
 */

internal val LayoutNode.parentNode: LayoutNode? get() = parent

internal val LayoutNode.nodeSemanticsId: Int get() = semanticsId

internal val LayoutNode.placed: Boolean get() = isPlaced

internal val LayoutNode.childNodes: List<LayoutNode> get() = children

internal val LayoutNode.outerNodeCoordinator: androidx.compose.ui.node.NodeCoordinator get() = outerCoordinator

/** The composition locals in effect at [node]'s layout node. */
internal fun androidx.compose.ui.node.DelegatableNode.layoutNodeLocals(): androidx.compose.runtime.CompositionLocalMap =
    requireLayoutNode().compositionLocalMap

/** The owner [node] is attached to. */
internal fun androidx.compose.ui.node.DelegatableNode.nodeOwner(): androidx.compose.ui.node.Owner = requireOwner()
