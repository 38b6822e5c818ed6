package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.SemanticsModifier

/*
 * Compose's semantics modifiers under the names the decompiled semantics elements give them.
 */

typealias SemanticsConfigurationProvider = androidx.compose.ui.semantics.SemanticsModifier

/**
 * The semantics node of semantics { } and clearAndSetSemantics { }: it merges its descendants'
 * semantics or clears them, and [properties] sets its own.
 */
class CoreSemanticsNode(
    var mergeDescendants: Boolean,
    var isClearingSemantics: Boolean,
    var properties: (Any?) -> Any?,
) : Modifier.Node(), SemanticsModifierNode {
    override val shouldMergeDescendantSemantics: Boolean get() = mergeDescendants

    override val shouldClearDescendantSemantics: Boolean get() = isClearingSemantics

    override fun SemanticsPropertyReceiver.applySemantics() {
        properties(this)
    }
}

/** Adds a semantics configuration's properties, by name, to what the inspector shows. */
fun addSemanticsProperties(info: InspectorInfo, configuration: SemanticsConfiguration) {
    info.properties["properties"] = configuration.associate { (key, value) -> key.name to value }
}
