package unnamed;

public final class JobCompletionResumer extends ErrorSink {
   public final PendingContinuation continuation;

   public JobCompletionResumer(PendingContinuation continuation) {
      this.continuation = continuation;
   }

   public final boolean l() {
      return false;
   }

   /**
    * A FailureValue state resumes the continuation with a failure. Any other state passes through
    * CoroutineLauncher.V first. The cause argument is not used.
    */
   public final void m(Throwable cause) {
      Object state = this.k().E();
      if (state instanceof FailureValue) {
         ResultContinuation target = this.continuation;
         Throwable failure = ((FailureValue)state).a;
         target.resumeWith(AppHelpers.wrapInFailure(failure));
      } else {
         ResultContinuation target = this.continuation;
         state = CoroutineLauncher.V(state);
         target.resumeWith(state);
      }

   }
}
