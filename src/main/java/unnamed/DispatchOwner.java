package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

/** The transport's uploader as its retries see it: d is the work scheduler that runs an upload again. */
public final class DispatchOwner {
    public final WorkScheduler d;

    public DispatchOwner(WorkScheduler d) {
        this.d = d;
    }
}
