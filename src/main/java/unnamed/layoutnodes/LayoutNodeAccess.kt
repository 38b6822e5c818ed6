@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed.layoutnodes

import androidx.compose.ui.node.LayoutNode

/*
 * Compose UI's internal layout-node members, read from a package where no extension of the same
 * name hides them (package unnamed declares extensions named parent, children, isPlaced, ...).
 */

internal val LayoutNode.parentNode: LayoutNode? get() = parent

internal val LayoutNode.nodeSemanticsId: Int get() = semanticsId

internal val LayoutNode.placed: Boolean get() = isPlaced

internal val LayoutNode.childNodes: List<LayoutNode> get() = children

internal val LayoutNode.outerNodeCoordinator: androidx.compose.ui.node.NodeCoordinator get() = outerCoordinator
