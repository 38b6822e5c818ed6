/*
 * Coroutine that carries a caller's continuation and hands its own outcome back to it once it
 * completes or resumes.
 */
package unnamed;

public class ResumableContinuation extends BaseCoroutine implements CoroutineFrame {
    public final Continuation continuation;

    public ResumableContinuation(Continuation continuation, ExecutionContext context) {
        super(context, true);
        this.continuation = continuation;
    }

    @Override
    public final boolean isScoped() {
        return true;
    }

    // Hook for subclasses; does nothing by default.
    public void onCancelled() {
    }

    @Override
    public final CoroutineFrame getCallerFrame() {
        // Only a continuation that is itself a frame is reported as the caller frame; any other
        // gives null.
        Continuation continuation = this.continuation;
        if (continuation instanceof CoroutineFrame) {
            return (CoroutineFrame) continuation;
        }
        return null;
    }

    @Override
    public void afterCompletion(Object obj) {
        // Completion resumes through NodeKind.intercepted of the continuation with
        // CoroutineLauncher.resumeCancellable, while afterResume below resumes the raw
        // continuation directly.
        CoroutineLauncher.resumeCancellable(NodeKind.intercepted(this.continuation), StateResults.toResult(obj));
    }

    @Override
    public void afterResume(Object obj) {
        this.continuation.resumeWith(StateResults.toResult(obj));
    }
}
