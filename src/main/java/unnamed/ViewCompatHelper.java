/*
 * Thin wrappers around single platform and library calls. The scroll velocity call is silently
 * skipped when it cannot be linked at run time.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

import androidx.core.widget.NestedScrollView;

public abstract class ViewCompatHelper {
    public static void setScrollVelocity(NestedScrollView nestedScrollView, float f) {
        try {
            // A LinkageError here means the method could not be resolved, and ignoring it turns
            // the call into a no-op.
            nestedScrollView.setFrameContentVelocity(f);
        } catch (LinkageError unused) {
        }
    }

    public static void setStylusHandwriting(EditorInfo editorInfo, boolean z) {
        // This call has no guard, so it relies on the platform providing this EditorInfo method.
        editorInfo.setStylusHandwritingEnabled(z);
    }
}
