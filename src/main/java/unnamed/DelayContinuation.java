/*
 * Continuation for owner.preFling that stores the resumed result, sets label's sign bit, then
 * re-enters preFling with a zero first argument and itself.
 */
package unnamed;

public final class DelayContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final NestedScrollDelegate owner;

    public DelayContinuation(NestedScrollDelegate owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.preFling(0L, this);
    }
}
