package unnamed;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.SemanticsConfiguration;

import java.util.Collection;

/**
 * A Compose layout node's modifier chain, semantics and children, read through the node's
 * internal members (Kotlin callers can't name LayoutNode).
 */
public final class NodeChains {
    private NodeChains() {
    }

    public static NodeChain of(LayoutNode node) {
        return new NodeChain(head(node), node.getNodes$ui_release().getHead$ui_release());
    }

    public static Object head(LayoutNode node) {
        return node.getNodes$ui_release().getHead$ui_release();
    }

    public static SemanticsCache semantics(LayoutNode node) {
        SemanticsConfiguration config = node.getCollapsedSemantics$ui_release();
        return config == null ? null : new SemanticsCache(config.isMergingSemanticsOfDescendants());
    }

    public static Collection<LayoutNode> children(LayoutNode node) {
        return node.getChildren$ui_release();
    }

    /** The Compose layout node a node of the app's own tree stands for: none, as it is not in Compose's tree. */
    public static LayoutNode getLayoutNodeFor(Object node) {
        return null;
    }
}
