package unnamed;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ReportFragment;

/**
 * What an activity's report fragment tells ProcessLifecycleOwner below API 29: an activity started
 * or resumed (its creation tells nothing).
 */
public final class ProcessInitializationListener implements ReportFragment.ActivityInitializationListener {
    public final ProcessLifecycleOwner owner;

    public ProcessInitializationListener(ProcessLifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
        owner.activityStarted$lifecycle_process_release();
    }

    @Override
    public void onResume() {
        owner.activityResumed$lifecycle_process_release();
    }
}
