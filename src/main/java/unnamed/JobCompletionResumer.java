package unnamed;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;

public final class JobCompletionResumer extends ErrorSink {
   public final CancellableContinuationImpl continuation;

   public JobCompletionResumer(CancellableContinuationImpl continuation) {
      this.continuation = continuation;
   }

   public final boolean getOnCancelling() {
      return false;
   }

   /**
    * A CompletedExceptionally state resumes the continuation with a failure. Any other state passes through
    * unboxState first. The cause argument is not used.
    */
   public final void invoke(Throwable cause) {
      Object state = this.getJob().getState$kotlinx_coroutines_core();
      if (state instanceof CompletedExceptionally) {
         CancellableContinuationImpl target = this.continuation;
         Throwable failure = ((CompletedExceptionally)state).cause;
         target.resumeWith(AppHelpers.wrapInFailure(failure));
      } else {
         CancellableContinuationImpl target = this.continuation;
         state = JobSupportKt.unboxState(state);
         target.resumeWith(state);
      }

   }
}
