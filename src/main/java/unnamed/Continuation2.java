package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * The frame of a suspend function written as a state machine: label says where to resume, result
 * holds what the suspended call gave, and invokeSuspend re-enters the function.
 */
public abstract class Continuation2 implements Continuation<Object> {
    public final Object completion;
    public int label;
    public Object result;

    public Continuation2(Object completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return ContinuationSupport.contextOf(completion);
    }

    @Override
    public void resumeWith(Object result) {
        ContinuationSupport.resume(this, result);
    }
}
