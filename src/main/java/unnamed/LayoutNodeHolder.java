package unnamed;

import androidx.compose.ui.node.LayoutNode;

/** A measure scope that knows the layout node it measures. */
public interface LayoutNodeHolder {
    LayoutNode layoutNode();
}
