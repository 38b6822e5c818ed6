/*
 * Modifier element that holds a semantics lambda and a merge flag, creates a CoreSemanticsNode
 * from them and copies both onto an existing node when the element changes. It also builds a
 * standalone SemanticsConfiguration for inspection.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsModifier

internal class AppendedSemanticsElement(
    val properties: ed1,
    val mergeDescendants: Boolean
) : androidx.compose.ui.node.ModifierNodeElement<CoreSemanticsNode>(), SemanticsModifier {
    override fun create(): CoreSemanticsNode {
        // The middle false is fixed for this element; only the merge flag and the properties vary.
        return CoreSemanticsNode(mergeDescendants, false, properties)
    }

    override fun update(node: CoreSemanticsNode) {
        node.mergeDescendants = mergeDescendants
        node.properties = properties
    }

    /**
     * A fresh configuration is built, and the properties lambda re-run, on every read.
     */
    override val semanticsConfiguration: SemanticsConfiguration
        get() = SemanticsConfiguration().also {
            it.isMergingSemanticsOfDescendants = mergeDescendants
            properties.invoke(it)
        }

    override fun androidx.compose.ui.platform.InspectorInfo.inspectableProperties() {
        name = "semantics"
        properties["mergeDescendants"] = mergeDescendants
        addSemanticsProperties(this, semanticsConfiguration)
    }

    override fun hashCode(): Int {
        var result = mergeDescendants.hashCode()
        result = 31 * result + properties.hashCode()

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppendedSemanticsElement) return false

        if (mergeDescendants != other.mergeDescendants) {
            return false
        }
        // Properties compare by identity, so a new lambda instance with the same body makes the
        // elements unequal, which leads to update.
        return properties === other.properties
    }
}
