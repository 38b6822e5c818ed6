/*
 * Runs one of four actions for its owner, picked by the kind byte given at construction: run an
 * Action on the view's handler thread, invalidate the owner's ActionMode, invalidate its content
 * rect, or refresh the owner's controller and return a new ActionHandler for it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;

public final class ActionModeInvalidator implements SuspendFunction1 {
    public final byte kind;
    public final ActionOwner owner;

    public ActionModeInvalidator(ActionOwner actionOwner, byte kind) {
        this.kind = kind;
        this.owner = actionOwner;
    }

    @Override
    public final Object invoke(Object value) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        ActionOwner actionOwner = this.owner;
        switch (kind) {
            case 0:
                Action action = (Action) value;
                View view = actionOwner.view;
                Handler handler = view.getHandler();
                // Compares the handler's looper with the current thread's looper. A view with no
                // handler, on a thread with no looper, makes both sides null, so the action runs
                // inline.
                if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                    action.invoke();
                } else {
                    Handler handler2 = view.getHandler();
                    if (handler2 != null) {
                        // Away from the view's thread the action is posted. If the view has no
                        // handler at this point, the action does not run.
                        handler2.post(new PostAction(action, (byte) 2));
                    }
                }
                return unit;
            case 1:
                ActionMode actionMode = actionOwner.actionMode;
                if (actionMode != null) {
                    actionMode.invalidate();
                }
                return unit;
            case 2:
                ActionMode actionMode2 = actionOwner.actionMode;
                if (actionMode2 != null) {
                    actionMode2.invalidateContentRect();
                }
                return unit;
            // Any kind outside 0 to 2, negative ones included, lands here. The value must be a
            // DisposableEffectScope or the cast throws.
            default:
                androidx.compose.runtime.DisposableEffectScope scope = (androidx.compose.runtime.DisposableEffectScope) value;
                actionOwner.controller.refresh();
                return new ActionHandler(actionOwner, (byte) 3);
        }
    }
}
