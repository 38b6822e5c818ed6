/*
 * Resumes a suspended FlowOwner.process call: it stores the result, sets the highest bit of
 * labelState, then calls process again with this continuation.
 */
package unnamed;

public final class ContinuationWrapper extends Continuation2 {
    public final FlowOwner owner;
    public Object result;
    public int labelState;

    public ContinuationWrapper(FlowOwner flowOwner, Continuation2 continuation2) {
        super(continuation2);
        this.owner = flowOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
