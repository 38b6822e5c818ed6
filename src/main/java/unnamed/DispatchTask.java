/*
 * Runs one of three deferred actions chosen by opKind, using the target and argument fixed at
 * construction. It can record a message at a timestamp into a replay capture sink, forward a
 * configuration change to Sentry's AppComponentsBreadcrumbsIntegration, or pass a function to a
 * BufferCaptureStrategy's onScreenshotRecorded.
 */
package unnamed;

import android.content.res.Configuration;

import io.sentry.android.core.AppComponentsBreadcrumbsIntegration;
import io.sentry.android.replay.capture.BufferCaptureStrategy;
import kotlin.jvm.functions.Function2;

public final class DispatchTask implements Runnable {
    public final Object target; // Target object
    public final Object argument; // Argument passed along with the target
    public final byte opKind; // Type discriminator
    public final long timestamp; // Timestamp

    /**
     * Fixes opKind at 2, which run handles in its default branch; of the three cases, only case 0
     * reads timestamp.
     */
    public DispatchTask(BufferCaptureStrategy target, SuspendFunction2 argument, long timestamp) {
        this.opKind = 2;
        this.target=target;
        this.argument=argument;
        this.timestamp=timestamp;
    }

    @Override
    public void run() {

        byte opKind = this.opKind;
        long timestamp = this.timestamp;
        Object argument= this.argument;
        Object target = this.target;

        switch (opKind) {
            case 0:{
                ReplayHost replayHost=(ReplayHost) target;
                String message=(String) argument;
                ReplayController replayController= replayHost.controller;
                ReplaySession replaySession= replayController.activeSession;
                // Recording is skipped only when there is an active session and its closed flag is
                // set; with no active session the message is still recorded.
                boolean flag=replaySession != null && replaySession.closed.get();
                if(!flag) {
                    CaptureSink captureSink = (CaptureSink) replayController.sinkHolder.sink;
                    captureSink.record(timestamp, message);
                }
                return;
            }
            case 1:{
                AppComponentsBreadcrumbsIntegration appComponentsBreadcrumbsIntegration=(AppComponentsBreadcrumbsIntegration) target;
                Configuration config= (Configuration)argument;
                appComponentsBreadcrumbsIntegration.onConfigurationChanged(config);
                return;
            }
            default:{
                BufferCaptureStrategy bufferCaptureStrategy=(BufferCaptureStrategy) target;
                SuspendFunction2 suspendFunction=(SuspendFunction2) argument;
                // The screenshot callback gets null as its first argument and the stored function
                // as its second.
                bufferCaptureStrategy.onScreenshotRecorded(null, (Function2) suspendFunction);
                return;
            }

        }
    }

    /**
     * General constructor: opKind picks the branch in run, so target and argument must have the
     * types that branch casts to, or run throws ClassCastException.
     */
    public DispatchTask(Object target, long timestamp, Comparable argument, byte opKind) {
        this.opKind = opKind;
        this.target = target;
        this.timestamp=timestamp;
        this.argument = argument;
    }
}
