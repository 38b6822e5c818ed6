package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The base of the app's suspend lambdas written as state machines: invokeSuspend runs the body from
 * its current label, and resumeWith re-enters it with the result of the call it suspended on, then
 * hands the body's outcome to its completion (the app's or a Kotlin continuation).
 */
public abstract class SuspendLambdaBase implements Continuation<Object> {
    public final int arity;
    public final Object completion;

    public SuspendLambdaBase(int arity, Object completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    public Object create(Object value, kotlin.coroutines.Continuation completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    /** A fresh copy of this lambda taking [value], for a completion that is a Kotlin continuation handle. */
    public Object create(Object value, ContinuationHandle completion) {
        return create(value, (kotlin.coroutines.Continuation) completion);
    }

    public Object create(kotlin.coroutines.Continuation completion) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }

    public Object create(Object value, Continuation completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    public Object create(Continuation completion) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }

    @Override
    public CoroutineContext getContext() {
        return ContinuationSupport.contextOf(completion);
    }

    @Override
    public void resumeWith(Object result) {
        ContinuationSupport.resume(this, result);
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }

    /** The completion's context, or the empty one. */
    static CoroutineContext emptyContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    static Object suspended() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
