/*
 * Runs a suspend block as a three-state continuation. The first resume calls the block with the
 * stored receiver and this step as its continuation. The second resume returns the value it is
 * resumed with. Any further resume fails.
 */
package unnamed;

public final class CoroutineStep extends ContinuationBase {
    public final SuspendFunction2 block;
    public byte state;
    public final CoroutineContinuation receiver;

    public CoroutineStep(CoroutineContinuation continuation, CoroutineContinuation continuation2, SuspendFunction2 suspendFunction2) {
        super(continuation);
        this.block = suspendFunction2;
        this.receiver = continuation2;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        // Each resumed value first goes through throwIfFailure. The state is advanced before the
        // block runs, so a later resume takes the next branch.
        byte b = this.state;
        if (b == 0) {
            this.state = (byte) 1;
            AppHelpers.throwIfFailure(obj);
            SuspendFunction2 suspendFunction2 = this.block;
            suspendFunction2.getClass();
            // Confirms the block accepts two arguments, the receiver and the continuation, before
            // it is invoked.
            ArityChecks.checkArity(2, suspendFunction2);
            return suspendFunction2.invoke(this.receiver, this);
        } else if (b == 1) {
            this.state = (byte) 2;
            AppHelpers.throwIfFailure(obj);
            return obj;
        } else {
            StateChecks.fail("This coroutine had already completed");
            return null;
        }
    }
}
