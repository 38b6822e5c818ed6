/*
 * Runs the app's state-machine frames. resume runs a frame's invokeSuspend, climbs through its
 * completions while they are app frames, and hands the final outcome to complete; contextOf gives
 * a frame the context of its completion.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * How the app's state-machine frames resume, and how they meet Kotlin's continuations. Results
 * travel raw: a value, or a kotlin.Result failure.
 */
public final class ContinuationSupport {
    private ContinuationSupport() {
    }

    /**
     * Checks the app's continuation type before Kotlin's; a null or other completion gets the
     * empty context.
     */
    public static CoroutineContext contextOf(Object completion) {
        if (completion instanceof Continuation) {
            return ((Continuation<?>) completion).getContext();
        }
        if (completion instanceof kotlin.coroutines.Continuation) {
            return ((kotlin.coroutines.Continuation<?>) completion).getContext();
        }
        return EmptyCoroutineContext.INSTANCE;
    }

    /** Runs the frame from its label and passes the outcome up the chain of frames. */
    static void resume(Object frame, Object result) {
        Object current = frame;
        Object param = result;
        // Looping up the chain, instead of each frame resuming its completion, keeps the stack
        // from growing with the chain's length.
        while (true) {
            Object outcome;
            Object completion;
            try {
                if (current instanceof SuspendLambdaBase) {
                    completion = ((SuspendLambdaBase) current).completion;
                    outcome = ((SuspendLambdaBase) current).invokeSuspend(param);
                } else {
                    completion = ((Continuation2) current).completion;
                    outcome = ((Continuation2) current).invokeSuspend(param);
                }
            } catch (Throwable t) {
                // The completion is read again here because the try may have thrown before
                // assigning it; the exception moves upward as a kotlin.Result failure value.
                completion = current instanceof SuspendLambdaBase ? ((SuspendLambdaBase) current).completion : ((Continuation2) current).completion;
                outcome = ResultFailures.failure(t);
            }
            // The frame will be resumed later through resumeWith, so nothing passes upward yet.
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
            // An app frame above runs next, with this outcome as its result.
            if (completion instanceof SuspendLambdaBase || completion instanceof Continuation2) {
                current = completion;
                param = outcome;
                continue;
            }
            complete(completion, outcome);
            return;
        }
    }

    /** Hands a raw result to an app or Kotlin continuation. */
    @SuppressWarnings("unchecked")
    public static void complete(Object completion, Object result) {
        // A null completion drops the result; a non-null completion that is not a continuation
        // throws.
        if (completion instanceof Continuation) {
            ((Continuation<Object>) completion).resumeWith(result);
        } else if (completion instanceof kotlin.coroutines.Continuation) {
            ((kotlin.coroutines.Continuation<Object>) completion).resumeWith(result);
        } else if (completion != null) {
            throw new IllegalStateException("Not a continuation: " + completion);
        }
    }
}
