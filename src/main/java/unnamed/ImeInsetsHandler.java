/*
 * Shows and hides the soft keyboard for the attached view. It prefers the view's
 * WindowInsetsController and falls back to the SoftKeyboardHandler base when there is no view or
 * no controller. hideIme registers a listener to probe whether IME insets are controllable, hides
 * through InputMethodManager when they are not, then unregisters and asks the controller to hide.
 * showIme asks the controller to show and then calls the base implementation as well.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeInsetsHandler extends SoftKeyboardHandler {
   public View view;

   @Override
   public final void hideIme() {
      View view = this.view;
      WindowInsetsController controller;
      if (view != null) {
         controller = view.getWindowInsetsController();
      } else {
         controller = null;
      }

      if (controller != null) {
         // The flag is read right after the listener is registered; if it is still false at that
         // point, the keyboard is also hidden through InputMethodManager.
         AtomicBoolean imeControllable = new AtomicBoolean(false);
         ControllableInsetsListener listener = new ControllableInsetsListener(imeControllable);
         controller.addOnControllableInsetsChangedListener(listener);
         if (!imeControllable.get() && view != null) {
            ((InputMethodManager)view.getContext().getSystemService("input_method"))
                  .hideSoftInputFromWindow(view.getWindowToken(), 0);
         }

         // The listener is removed before hiding, so it lives only for this probe.
         controller.removeOnControllableInsetsChangedListener(listener);
         controller.hide(WindowInsets.Type.ime());
      } else {
         super.hideIme();
      }

   }

   @Override
   public final void showIme() {
      View view = this.view;
      // The isActive result is discarded; the call happens only with a view and only below API 33.
      if (view != null && Build.VERSION.SDK_INT < 33) {
         ((InputMethodManager)view.getContext().getSystemService("input_method")).isActive();
      }

      WindowInsetsController controller;
      if (view != null) {
         controller = view.getWindowInsetsController();
      } else {
         controller = null;
      }

      if (controller != null) {
         controller.show(WindowInsets.Type.ime());
      }

      // Runs on every path, including after a successful controller show.
      super.showIme();
   }

   public ImeInsetsHandler(Object host, byte variant) {
      super(host, variant);
   }
}
