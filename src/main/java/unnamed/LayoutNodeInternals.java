package unnamed;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.SemanticsConfiguration;

/**
 * Compose UI's module-internal members of a layout node, which Kotlin can't resolve outside Compose
 * UI and Java reaches under their compiled names.
 */
public final class LayoutNodeInternals {
    private LayoutNodeInternals() {
    }

    /** The node's outermost coordinator, where hit tests of its subtree start. */
    public static Object outerCoordinator(Object node) {
        return ((LayoutNode) node).getOuterCoordinator$ui_release();
    }

    /** The node's semantics merged with those of the descendants it collapses. */
    public static SemanticsConfiguration collapsedSemantics(Object node) {
        return ((LayoutNode) node).getCollapsedSemantics$ui_release();
    }
}
