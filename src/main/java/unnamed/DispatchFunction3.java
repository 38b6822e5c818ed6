/*
 * A function object with up to three captured values, whose body is chosen by a kind byte. Kind 0
 * is a key handler for a dismissable popup: it returns TRUE only when it consumes the dismiss key.
 * Any other kind is a traversal visitor for drag-and-drop: it records the first interested node
 * under the drop position and stops the walk there.
 */
package unnamed;

import android.view.KeyEvent;

public final class DispatchFunction3 implements UnaryFunction {
    // Selects which body invoke runs.
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchFunction3(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (i) {
            case 0:
                KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
                MutableValue mutableValue = (MutableValue) obj3;
                DismissController dismissController = (DismissController) obj4;
                // When the controller is not showing, the second value is reset to false and the
                // event is left unconsumed.
                if (!dismissController.isShowing()) {
                    mutableValue.setValue(Boolean.FALSE);
                } else {
                    // Only events of type 2 whose key matches the dismiss key are handled. In that
                    // case the third value is cleared before dismiss is called, and TRUE marks the
                    // event as consumed.
                    if (KeyEventInfo.typeOf(keyEvent) == 2 && KeyIds.matches(KeyCodes.fromKeyCode(keyEvent.getKeyCode()), KeyIds.DISMISS_KEY)) {
                        ((MutableValue) obj2).setValue(Boolean.FALSE);
                        dismissController.dismiss();
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            default:
                androidx.compose.ui.node.TraversableNode traversalNode = (androidx.compose.ui.node.TraversableNode) obj;
                androidx.compose.ui.draganddrop.DragAndDropModifierNode dragTargetNode = (androidx.compose.ui.draganddrop.DragAndDropModifierNode) traversalNode;
                // A node matches only if the manager of the owner of the second value is
                // interested in it and its bounds contain the drop position taken from the third
                // value.
                if (NodeOwners.requireOwner((androidx.compose.ui.draganddrop.DragAndDropModifierNode) obj3).getDragAndDropManager().isInterestedNode(dragTargetNode) && NodeBounds.containsPoint(dragTargetNode, DropEvents.positionOf((androidx.compose.ui.draganddrop.DragAndDropEvent) obj2))) {
                    ((RunnableHolder) obj4).value = traversalNode;
                    return TraversalDecision.CancelTraversal;
                }
                return TraversalDecision.ContinueTraversal;
        }
    }
}
