/*
 * Resumes RepositoryOwner.execute. On resumption it stores the result, sets the highest bit of
 * labelState and calls execute again, passing null or 0L for every other argument and itself as
 * the continuation.
 */
package unnamed;

public final class SuspendCallWrapper extends Continuation2 {
    public PreferenceStore owner;
    public RunnableHolder source;
    public ScrollFlingHandler parent;
    public StateSink collector;
    public RunnableHolder holder;
    public Object result;
    public int labelState;

    public SuspendCallWrapper(SuspendContinuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return RepositoryOwner.execute(null, null, null, null, null, 0L, this);
    }
}
