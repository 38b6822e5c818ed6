package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** Compose UI's node, as the decompiled code reads its companion before making one. */
public final class UiNode {
    public static final ComposeUiNode.Companion Companion = ComposeUiNode.Companion;

    private UiNode() {
    }
}
