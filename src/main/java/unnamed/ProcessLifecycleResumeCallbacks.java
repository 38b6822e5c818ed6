/*
 * Per-activity callbacks that send post-started and post-resumed events to the
 * ProcessLifecycleOwner. The post callbacks run after the activity's own onStart and onResume.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.ProcessLifecycleOwner;

public final class ProcessLifecycleResumeCallbacks extends ActivityCallbacksBase {
    final ProcessLifecycleOwner this$0;

    public ProcessLifecycleResumeCallbacks(ProcessLifecycleOwner processLifecycleOwner) {
        this.this$0 = processLifecycleOwner;
    }

    @Override
    public final void onActivityPostResumed(Activity activity) {
        // Fails with NullPointerException on a null activity before the owner is notified.
        activity.getClass();
        this.this$0.activityResumed$lifecycle_process_release();
    }

    @Override
    public final void onActivityPostStarted(Activity activity) {
        activity.getClass();
        this.this$0.activityStarted$lifecycle_process_release();
    }
}
