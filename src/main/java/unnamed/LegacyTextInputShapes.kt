@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.text.input.internal.LegacyAdaptingPlatformTextInputModifierNode
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode

/*
 * The pieces LegacyTextInputElement runs on: foundation 1.7.7's legacy text input node and its service
 * adapter; the node's current adapter and the adapter's registered node, private to foundation, are
 * reached through the classes' own fields.
 */

/** A legacy text field's text input node: foundation's, over the field's state and selection manager. */
internal typealias LegacyAdaptingPlatformTextInputModifier = LegacyAdaptingPlatformTextInputModifierNode

/** The checks the element fails with. */
typealias PreconditionErrors = Preconditions

private val serviceAdapterField =
    LegacyAdaptingPlatformTextInputModifierNode::class.java.getDeclaredField("serviceAdapter").apply { isAccessible = true }

private val textInputModifierNodeField =
    LegacyPlatformTextInputServiceAdapter::class.java.getDeclaredField("textInputModifierNode").apply { isAccessible = true }

/** The adapter the node's text input goes through (private to the node). */
internal var LegacyAdaptingPlatformTextInputModifierNode.serviceAdapter: LegacyPlatformTextInputServiceAdapter
    get() = serviceAdapterField.get(this) as LegacyPlatformTextInputServiceAdapter
    set(value) {
        serviceAdapterField.set(this, value)
    }

/** The node registered with the adapter, if any (private to the adapter). */
internal var LegacyPlatformTextInputServiceAdapter.current: LegacyPlatformTextInputNode?
    get() = textInputModifierNodeField.get(this) as LegacyPlatformTextInputNode?
    set(value) {
        textInputModifierNodeField.set(this, value)
    }

/** Stops the adapter's input session. */
internal fun LegacyPlatformTextInputServiceAdapter.detach() = stopInput()

/** Takes [node] off the adapter. */
internal fun LegacyPlatformTextInputServiceAdapter.release(node: LegacyPlatformTextInputNode) = unregisterModifier(node)
