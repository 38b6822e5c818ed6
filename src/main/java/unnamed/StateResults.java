package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

/**
 * kotlinx.coroutines' completion states as Kotlin results, and a cancellable resume through the
 * continuation's dispatcher; both internal to the library, which Java may call.
 */
public final class StateResults {
    private StateResults() {
    }

    /** A job's final state as a result: a failure when it completed exceptionally, else its value. */
    public static Object toResult(Object state) {
        if (state instanceof CompletedExceptionally) {
            return ResultKt.createFailure(((CompletedExceptionally) state).cause);
        }
        return state;
    }

    public static void resumeCancellable(Continuation<Object> continuation, Object result) {
        DispatchedContinuationKt.resumeCancellableWith(continuation, result);
    }
}
