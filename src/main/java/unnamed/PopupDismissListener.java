/*
 * Dismiss callback that detaches the stored global layout listener from the drop-down's anchor
 * view, so layout passes after the popup closes no longer reach it.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
	public final DropDownHost host;
	public final LayoutChangeListener layoutListener;

	public PopupDismissListener(DropDownHost host, LayoutChangeListener layoutListener) {
		this.host = host;
		this.layoutListener = layoutListener;
	}

	@Override
	public final void onDismiss() {
		ViewTreeObserver viewTreeObserver = host.anchorView.getViewTreeObserver();
		if (viewTreeObserver != null) {
			// This is the older Android name for removeOnGlobalLayoutListener.
			viewTreeObserver.removeGlobalOnLayoutListener(layoutListener);
		}
	}
}
