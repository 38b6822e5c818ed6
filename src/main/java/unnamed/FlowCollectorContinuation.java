/*
 * Suspension state for LogoutFlowCollector.emit: invokeSuspend saves the resumed result, sets the
 * sign bit of label to flag a resumed call, and re-enters emit with this continuation.
 */
package unnamed;

public final class FlowCollectorContinuation extends Continuation2 {
   public final LogoutFlowCollector collector;
   public Object value;
   public Object result;
   public int label;

   public FlowCollectorContinuation(LogoutFlowCollector collector, Continuation2 completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
