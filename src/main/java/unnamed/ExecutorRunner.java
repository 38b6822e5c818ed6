/*
 * Runs a block and then tears down the shared DispatcherHolder.INSTANCE. An AutoCloseable holder
 * is closed, an ExecutorService is shut down and awaited, and any other holder goes to
 * CloseSupport.unsupported. When the block throws, the throwable is reported through ErrorReporter
 * with the shared TraceContext, and the same teardown runs in a finally block, so the failure path
 * tears down too.
 */
package unnamed;

import android.system.Os;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ExecutorRunner {
    public final ErrorCode fragment;

    public ExecutorRunner(ErrorCode fragment) {
        this.fragment = fragment;
    }

    public final void runSafely(Runnable block, String errorMessage) {
        DispatcherHolder dispatcherHolder = DispatcherHolder.INSTANCE;
        TimeUnit timeUnit = TimeUnit.DAYS;
        TraceContext traceContext = TraceContext.INSTANCE;
        TraceConfig traceConfig = traceContext.config;
        if (Boolean.FALSE) {
            ThreadRegistry threads = traceContext.threads;
            Thread thread = Thread.currentThread();
            long id = thread.getId();
            ThreadRecord current = threads.current;
            ThreadRecord previous = threads.previous;
            if (current == null || current.threadId != id) {
                if (previous != null && previous.threadId == id) {
                    current = previous;
                } else {
                    current = threads.register(id, Os.gettid(), thread.getName());
                    threads.previous = threads.current;
                    threads.current = current;
                }
            }
            current.label.getClass();
            current.label.getClass();
            ErrorCode fragment = this.fragment;
            fragment.mWho.getClass();
            fragment.getActivity();
            int mFragmentId = fragment.mFragmentId;
            if (mFragmentId != 0) {
                Integer.toHexString(mFragmentId);
            }
        }
        // Becomes 1 after the first interrupt during a wait. This keeps shutdownNow to at most one
        // call per runSafely call and lets the thread's interrupt status be restored afterwards,
        // since catching InterruptedException clears that status.
        int interrupted = 0;
        try {
            block.run();
        } catch (Throwable e) {
            try {
                errorMessage.concat(".exception");
                ErrorReporter.report(traceContext, e);
                throw null;
            } finally {
                // An executor service other than the common pool is shut down and awaited.
                if (!((Object) dispatcherHolder instanceof AutoCloseable)) {
                    if (!((Object) dispatcherHolder instanceof ExecutorService)) {
                        CloseSupport.unsupported();
                        return;
                    }
                    ExecutorService service = (ExecutorService) (Object) dispatcherHolder;
                    // The common pool is skipped because shutdown has no effect on
                    // ForkJoinPool.commonPool.
                    if (service != ForkJoinPool.commonPool()) {
                        boolean terminated = service.isTerminated();
                        if (!terminated) {
                            service.shutdown();
                            // Waits in one-day slices until the service terminates. A task still
                            // running after 30 hours makes the first await return false after 24
                            // hours and the second return true.
                            while (!terminated) {
                                try {
                                    terminated = service.awaitTermination(1L, timeUnit);
                                } catch (InterruptedException interruption) {
                                    // The first interrupt cancels pending work with shutdownNow.
                                    // Later interrupts only repeat the wait.
                                    if (interrupted == 0) {
                                        service.shutdownNow();
                                        interrupted = 1;
                                    }
                                }
                            }
                            if (interrupted != 0) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                } else {
                    try {
                        ((AutoCloseable) (Object) dispatcherHolder).close();
                    } catch (Exception closeError) {
                        // A failing close is kept as a suppressed exception on the block's
                        // throwable rather than replacing it.
                        e.addSuppressed(closeError);
                    }
                }
            }
        }
        // An AutoCloseable holder is closed and returns, with no separate shutdown or wait.
        if ((Object) dispatcherHolder instanceof AutoCloseable) {
            try {
                ((AutoCloseable) (Object) dispatcherHolder).close();
            } catch (RuntimeException closeError) {
                // Unchecked close failures propagate unchanged. Checked ones are wrapped in
                // RuntimeException, since runSafely declares no checked exceptions.
                throw closeError;
            } catch (Exception closeError) {
                throw new RuntimeException(closeError);
            }
            return;
        }
        if ((Object) dispatcherHolder instanceof ExecutorService) {
            ExecutorService service = (ExecutorService) (Object) dispatcherHolder;
            if (service != ForkJoinPool.commonPool()) {
                boolean terminated = service.isTerminated();
                if (!terminated) {
                    service.shutdown();
                    // Same loop as on the failure path: one-day awaits repeat until
                    // awaitTermination returns true.
                    while (!terminated) {
                        try {
                            terminated = service.awaitTermination(1L, timeUnit);
                        } catch (InterruptedException interruption) {
                            if (interrupted == 0) {
                                service.shutdownNow();
                                interrupted = 1;
                            }
                        }
                    }
                    if (interrupted != 0) {
                        // Restores the interrupt status that was cleared when InterruptedException
                        // was caught.
                        Thread.currentThread().interrupt();
                    }
                }
            }
            return;
        }
        // Reached only for a holder that is neither AutoCloseable nor an ExecutorService.
        CloseSupport.unsupported();
    }
}
