/*
 * Wraps a SessionHolder. dispatchIfActive forwards to the holder's target only while
 * holder.current holds a non-null session. Both flush forms forward to the target unconditionally.
 */
package unnamed;

public final class SessionGuard implements SessionCallbacks {
   public final SessionHolder holder;

   public SessionGuard(SessionHolder holder) {
      this.holder = holder;
   }

   public final void dispatchIfActive() {
      SessionHolder holder = this.holder;
      if ((ActiveSession)holder.current.get() != null) {
         holder.target.dispatch();
      }

   }

   public static void flush(SessionGuard guard) {
      guard.flush();
   }

   public final void flush() {
      this.holder.target.flush();
   }
}
