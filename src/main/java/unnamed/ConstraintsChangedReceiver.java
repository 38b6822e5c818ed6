/*
 * Handles every broadcast the same way: it logs the intent under the ConstraintProxy tag, then
 * starts SystemAlarmService with the ACTION_CONSTRAINTS_CHANGED action. Nothing from the received
 * intent is passed on.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

public abstract class ConstraintsChangedReceiver extends BroadcastReceiver {
    public static final String TAG = LogTag.tagFor("ConstraintProxy");

    @Override
    public final void onReceive(Context context, Intent intent) {
        LogTag.get().debug(TAG, "onReceive : " + intent);
        String preferencesTag = WorkPreferences.TAG;
        Intent intent2 = new Intent(context, SystemAlarmService.class);
        intent2.setAction("ACTION_CONSTRAINTS_CHANGED");
        context.startService(intent2);
    }
}
