/*
 * Holds the locals that TimeoutRunner.timeoutCall saves across suspension; on resume it stores the
 * result, marks label and re-enters timeoutCall with itself.
 */
package unnamed;

public final class ResultContinuation extends Continuation2 {
    public SourceHandle source;
    public ScopeHandle scope;
    public ed1 block;
    public JobHandle job;
    public int label;
    public Object result;

    public ResultContinuation(ug0 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells timeoutCall that this continuation is resuming rather than starting a
        // new call.
        this.label |= Integer.MIN_VALUE;
        return TimeoutRunner.timeoutCall(null, null, 0L, null, this);
    }
}
