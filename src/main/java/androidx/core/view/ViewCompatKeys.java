package androidx.core.view;

import android.view.KeyEvent;
import android.view.View;

/**
 * ViewCompat's dispatch of a key to a view's unhandled-key listeners before the view hierarchy,
 * package-private in core, for the steps of KeyEventDispatcher that unnamed.ComposeUiUtils2 repeats.
 */
public final class ViewCompatKeys {
    private ViewCompatKeys() {
    }

    public static boolean dispatchUnhandledKeyEventBeforeHierarchy(View view, KeyEvent keyEvent) {
        return ViewCompat.dispatchUnhandledKeyEventBeforeHierarchy(view, keyEvent);
    }
}
