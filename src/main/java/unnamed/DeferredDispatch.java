/*
 * Runs as a critical section that reschedules a transport context on the owner's WorkScheduler
 * with the attempt count raised by one, passing false as the third argument; for example, attempt
 * 2 schedules attempt 3.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class DeferredDispatch implements SynchronizationGuard.CriticalSection<Object> {
   public final int attempt;
   public final DispatchOwner owner;
   public final TransportContext request;

   public DeferredDispatch(DispatchOwner owner, TransportContext request, int attempt) {
      this.owner = owner;
      this.request = request;
      this.attempt = attempt;
   }

   public final Object execute() {
      // owner.d must be a WorkScheduler, otherwise this cast throws.
      WorkScheduler checker = (WorkScheduler)this.owner.d;
      TransportContext request = this.request;
      int nextAttempt = this.attempt + 1;
      checker.schedule(request, nextAttempt, false);
      return null;
   }
}
