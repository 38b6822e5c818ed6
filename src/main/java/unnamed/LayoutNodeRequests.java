/*
 * Five static methods each cast an untyped node to LayoutNode and forward one remeasure, relayout
 * or layer-invalidation request under Compose's compiled internal name. A node that is not a
 * LayoutNode fails the cast with ClassCastException. The class keeps no state between calls.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;

/**
 * The snapshot observer's requests on a layout node, run only while the node is a valid owner
 * scope (Kotlin callers can't name LayoutNode).
 */
public final class LayoutNodeRequests {
    /**
     * The private constructor keeps the class static-only.
     */
    private LayoutNodeRequests() {
    }

    public static void remeasure(Object node) {
        LayoutNode n = (LayoutNode) node;
        if (n.isValidOwnerScope()) {
            n.requestRemeasure$ui_release(false, true, true);
        }
    }

    /**
     * This has the same guard as remeasure but issues the lookahead request, so the two passes are
     * invalidated separately.
     */
    public static void lookaheadRemeasure(Object node) {
        LayoutNode n = (LayoutNode) node;
        if (n.isValidOwnerScope()) {
            n.requestLookaheadRemeasure$ui_release(false, true, true);
        }
    }

    public static void invalidateLayer(Object node) {
        LayoutNode n = (LayoutNode) node;
        if (n.isValidOwnerScope()) {
            n.invalidateLayer$ui_release();
        }
    }

    /**
     * Relayout keeps the measured size and only asks for placement again, unlike remeasure.
     */
    public static void relayout(Object node) {
        LayoutNode n = (LayoutNode) node;
        if (n.isValidOwnerScope()) {
            n.requestRelayout$ui_release(false);
        }
    }

    public static void lookaheadRelayout(Object node) {
        LayoutNode n = (LayoutNode) node;
        if (n.isValidOwnerScope()) {
            n.requestLookaheadRelayout$ui_release(false);
        }
    }
}
