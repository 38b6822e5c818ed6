package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/**
 * Compose UI's layout-node constructor, reached from Java (it is internal to Kotlin callers).
 */
public final class LayoutNodes {
    public static final NodeFactory FACTORY = () -> ComposeUiNode.Companion.getConstructor().invoke();

    private LayoutNodes() {
    }
}
