/*
 * Turns on edge-to-edge drawing for a window: content is laid out behind the system bars, both
 * bars are made transparent, and the icon contrast of each bar follows the given dark flags.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class EdgeToEdgeStyle extends EdgeToEdgeBase {
  @Override
  public void applyEdgeToEdge(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
    // These getClass calls throw NullPointerException on a null argument before the window is
    // changed.
    statusBarStyle.getClass();
    navigationBarStyle.getClass();
    window.getClass();
    view.getClass();
    // Passing false lets the content draw under the status and navigation bars.
    WindowCompatHelper.setDecorFitsSystemWindows(window, false);
    // A colour of 0 is fully transparent ARGB, so the content shows through both bars.
    window.setStatusBarColor(0);
    window.setNavigationBarColor(0);
    WindowHelper.clearTranslucentFlags(window);
    WindowHelper.enableEdgeToEdge(window);
    // The controller class is picked by API level: 35 and above, 30 and above, 26 and above, then
    // a base controller for older releases.
    WindowController windowInsetsControllerCompat = Build.VERSION.SDK_INT >= 35 ? new Api35Controller(window) : Build.VERSION.SDK_INT >= 30 ? new Api30Controller(window) : Build.VERSION.SDK_INT >= 26 ? new Api26Controller(window) : new BaseController(window);
    // A dark bar gets light-off icons: statusBarIsDark true turns light status bar appearance off.
    windowInsetsControllerCompat.setLightStatusBars(!statusBarIsDark);
    windowInsetsControllerCompat.setLightNavigationBars(true ^ navigationBarIsDark);
  }
}
