package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A continuation that is both the app's and Kotlin's, so a state machine can be started with it and
 * suspended Kotlin code can resume it; it forwards the raw result to its delegate.
 */
public final class DualContinuation implements Continuation<Object>, kotlin.coroutines.Continuation<Object> {
    public final Object delegate;

    public DualContinuation(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext getContext() {
        return ContinuationSupport.contextOf(delegate);
    }

    @Override
    public void resumeWith(Object result) {
        ContinuationSupport.complete(delegate, result);
    }
}
