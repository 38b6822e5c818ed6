@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

import kotlinx.coroutines.CoroutineScope

/*
 * The nested scroll element's pieces (NestedScrollElement) over ui 1.7.7's nested scroll: its connection,
 * dispatcher and node, the dispatcher's bound node and scope provider (internal to ui) and the node's dispatcher
 * (private to its class, reached through its field).
 */

typealias NestedScrollConnection = androidx.compose.ui.input.nestedscroll.NestedScrollConnection

typealias NestedScrollDispatcher = androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher

/** The node of a nested scroll element: its connection, and the dispatcher its children scroll through. */
typealias NestedScrollNode = androidx.compose.ui.input.nestedscroll.NestedScrollNode

private val resolvedDispatcher = NestedScrollNode::class.java.getDeclaredField("resolvedDispatcher").apply { isAccessible = true }

/** The dispatcher the node is bound to. */
internal var NestedScrollNode.dispatcher: NestedScrollDispatcher
    get() = resolvedDispatcher.get(this) as NestedScrollDispatcher
    set(value) {
        resolvedDispatcher.set(this, value)
    }

/** The node the dispatcher dispatches through; null when unbound. */
internal var NestedScrollDispatcher.nestedScrollModifierNode: NestedScrollNode?
    get() = nestedScrollNode
    set(value) {
        nestedScrollNode = value
    }

/** Where the dispatcher finds the scope its flings run in. */
var NestedScrollDispatcher.scopeProvider: () -> CoroutineScope?
    get() = calculateNestedScrollScope
    set(value) {
        calculateNestedScrollScope = value
    }

/** The scope provider of an unbound dispatcher: none. */
val DefaultScopeProvider: () -> CoroutineScope? = { null }
