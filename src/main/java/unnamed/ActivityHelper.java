package unnamed;

import android.app.Activity;
import android.app.Application;

/** Registers lifecycle callbacks on one activity (API 29 and up). */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void registerCallbacks(Activity activity, Application.ActivityLifecycleCallbacks callbacks) {
        activity.registerActivityLifecycleCallbacks(callbacks);
    }
}
