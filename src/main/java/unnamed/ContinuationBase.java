package unnamed;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

/**
 * The frame of a restricted suspend function (one that can only suspend through its own receiver):
 * Kotlin's restricted continuation, whose completion runs without a dispatcher.
 */
public abstract class ContinuationBase extends RestrictedContinuationImpl {
    public ContinuationBase(CoroutineContinuation completion) {
        super(completion);
    }
}
