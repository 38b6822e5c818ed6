package unnamed;

/**
 * A suspend lambda of the given arity, written as a state machine (see SuspendLambdaBase).
 */
public abstract class SuspendLambda2 extends SuspendLambdaBase {
    public SuspendLambda2(int arity, Object completion) {
        super(arity, completion);
    }
}
