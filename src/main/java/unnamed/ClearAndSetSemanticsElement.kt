/*
 * A Compose modifier element that clears the semantics of descendants and builds this node's
 * semantics by running the given initializer. create makes a CoreSemanticsNode holding the
 * initializer, and update swaps the initializer on an existing node. Equality is by initializer
 * identity, so recomposing with a new lambda instance leads Compose to call update.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsConfiguration

class ClearAndSetSemanticsElement(
    val initializer: ObjectFunction,
) : ModifierNodeElement<CoreSemanticsNode>(), SemanticsConfigurationProvider {
    /**
     * A new configuration is built on each read, with merging off and clearing on before the
     * initializer runs.
     */
    override val semanticsConfiguration: SemanticsConfiguration
        get() =
            SemanticsConfiguration().apply {
                isMergingSemanticsOfDescendants = false
                isClearingSemantics = true
                initializer(this)
            }

    override fun create(): CoreSemanticsNode {
        return CoreSemanticsNode(
            false,
            true,
            initializer,
        )
    }

    override fun update(node: CoreSemanticsNode) {
        node.properties = initializer
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "clearAndSetSemantics"
        addSemanticsProperties(this, semanticsConfiguration)
    }

    override fun hashCode(): Int {
        return initializer.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClearAndSetSemanticsElement) {
            return false
        }

        val otherInitializer = other.initializer
        // This compares references, so two different lambda instances are unequal even if they
        // behave the same.
        return initializer === otherInitializer
    }
}
