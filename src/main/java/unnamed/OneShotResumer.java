/*
 * A ResumableContinuation whose int decision field is read and compare-and-set through Unsafe, at
 * an offset found once in the static block. afterResume moves a decision of 0 to 2 and returns
 * without resuming. A decision of 1 resumes the intercepted continuation with the recovered state;
 * any other value is reported as Already resumed.
 */
package unnamed;

import sun.misc.Unsafe;

public final class OneShotResumer extends ResumableContinuation {

   public static final long decisionOffset;
   private volatile int _decision$volatile;

   static {
      try {
         decisionOffset = UnsafeAccess.unsafe.objectFieldOffset(OneShotResumer.class.getDeclaredField("_decision$volatile"));
      } catch (Throwable thrown) {
         // The original throwable escapes the static initializer unchanged, so a missing field
         // leaves the class unusable.
         throw rethrow(thrown);
      }
   }

   public OneShotResumer(ExecutionContext context, Continuation continuation) {
      super(continuation, context);
   }

   @Override
   public final void afterCompletion(Object state) {
      // Completion takes the same path as a resume.
      this.afterResume(state);
   }

   @Override
   public final void afterResume(Object state) {
      // Loops because the compare-and-set can lose a race; the decision is then reread and handled
      // by its new value.
      while(true) {
         Unsafe unsafe = UnsafeAccess.unsafe;
         int decision = unsafe.getIntVolatile(this, decisionOffset);
         if (decision != 0) {
            if (decision != 1) {
               Preconditions.checkFailed("Already resumed");
            } else {
               CoroutineLauncher.resumeCancellable(NodeKind.intercepted(this.continuation), ResultUtils.recover(state));
            }

            return;
         }

         // 0 -> 2: resumed before the suspension decision was taken
         if (unsafe.compareAndSwapInt(this, decisionOffset, 0, 2)) {
            return;
         }
      }
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
