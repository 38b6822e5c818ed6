/*
 * Starts a service in the foreground and turns a platform refusal into a logged warning instead of
 * a crash.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;

import androidx.work.impl.foreground.SystemForegroundService;

import io.sentry.android.core.SentryLogcatAdapter;

public abstract class ForegroundServiceStarter {
    /**
     * Only ForegroundServiceStartNotAllowedException is caught. Any other exception from
     * startForeground propagates to the caller.
     */
    public static void startForegroundSafely(Service service, int id, Notification notification, int foregroundServiceType) {
        try {
            service.startForeground(id, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException e) {
            LogTag logger = LogTag.getInstance();
            String tag = androidx.work.Logger.tagWithPrefix("SystemFgService");
            // 5 is android.util.Log.WARN, so the warning is written only when the logger's level
            // lets warnings through.
            if (logger.level <= 5) {
                SentryLogcatAdapter.w(tag, "Unable to start foreground service", e);
            }
        }
    }
}
