/*
 * Activity lifecycle callbacks that forward activity events to a ProcessLifecycleOwner. Pause and
 * stop events go straight to the owner. On API 29 and up, onActivityPreCreated registers
 * ProcessLifecycleResumeCallbacks on each activity so that started and resumed events are
 * reported. Below API 29, onActivityCreated instead attaches a listener to the activity's report
 * fragment.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ReportFragment;

public final class ProcessLifecycleCallbacks extends ActivityCallbacksBase {
    final ProcessLifecycleOwner this$0;

    public ProcessLifecycleCallbacks(ProcessLifecycleOwner processLifecycleOwner) {
        this.this$0 = processLifecycleOwner;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        // The report fragment path runs only below API 29, where the platform does not dispatch
        // onActivityPreCreated.
        if (Build.VERSION.SDK_INT < 29) {
            ReportFragment.Companion companion = ReportFragment.Companion;
            Fragment findFragmentByTag = activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            // Throws NullPointerException when the activity has no fragment with this tag, so the
            // fragment must already be added by this point.
            findFragmentByTag.getClass();
            ((ReportFragment) findFragmentByTag).setProcessListener(new ProcessInitializationListener(this.this$0));
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
        ProcessLifecycleOwner processLifecycleOwner = this.this$0;
        processLifecycleOwner.activityPaused$lifecycle_process_release();
    }

    @Override
    public final void onActivityPreCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        // The platform calls this only on API 29 and up. Each activity gets its own callbacks
        // object, which reports to the same owner.
        ActivityHelper.registerCallbacks(activity, new ProcessLifecycleResumeCallbacks(this.this$0));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
        ProcessLifecycleOwner processLifecycleOwner = this.this$0;
        processLifecycleOwner.activityStopped$lifecycle_process_release();
    }
}
