/*
 * Modifier element that creates or updates a NestedScrollNode with a connection and an optional
 * dispatcher. On update it detaches the node's old dispatcher if that dispatcher still points at
 * the node. While the node is attached, it then points the dispatcher's node, scope and scope
 * provider back at that node.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

/**
 * Modifier element for [Modifier.nestedScroll].
 */
private class NestedScrollElement(
  val connection: NestedScrollConnection,
  val dispatcher: NestedScrollDispatcher?
) : ModifierNodeElement<NestedScrollNode>() {

  override fun create(): NestedScrollNode = NestedScrollNode(
    connection = connection,
    dispatcher = dispatcher
  )

  override fun update(node: NestedScrollNode) {
    node.connection = connection
    val oldDispatcher = node.dispatcher
    // Detach the previous dispatcher only if it still points at this node
    if (oldDispatcher.nestedScrollModifierNode === node) {
      oldDispatcher.nestedScrollModifierNode = null
      oldDispatcher.scope = null
      oldDispatcher.scopeProvider = DefaultScopeProvider
    }
    // When no dispatcher is supplied, every update installs a fresh NestedScrollDispatcher instead
    // of reusing the one just detached.
    if (dispatcher == null) {
      node.dispatcher = NestedScrollDispatcher()
    } else if (dispatcher !== oldDispatcher) {
      node.dispatcher = dispatcher
    }
    // The dispatcher is wired only while the node is attached, because the node's coroutineScope
    // is read here.
    if (node.isAttached) {
      with(node.dispatcher) {
        nestedScrollModifierNode = node
        scopeProvider = { node.coroutineScope }
        scope = node.coroutineScope
      }
    }
  }

  override fun InspectorInfo.inspectableProperties() {
    name = "nestedScroll"
    properties["connection"] = connection
    properties["dispatcher"] = dispatcher
  }

  override fun hashCode(): Int {
    var result = connection.hashCode()
    result = 31 * result + (dispatcher?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    // Dispatchers are compared as nullable values, so two elements without a dispatcher are equal
    // when their connections match.
    if (other !is NestedScrollElement) return false
    if (other.connection != connection) return false
    if (other.dispatcher != dispatcher) return false
    return true
  }
}
