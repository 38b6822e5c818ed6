/*
 * Consumer that receives an Integer profiling status for one session and wraps it in
 * ProfilingStatus and ProfilingManagerInfo. It serializes that wrapper to JSON and writes it to
 * the session's "profiling-manager-info" file in the Crashlytics file store. A failed write is
 * logged as a warning with the session id and is not rethrown, so the caller continues.
 */
package unnamed;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.util.function.Consumer;

public final class ProfilingInfoPersister implements Consumer {
    public final CrashlyticsContext owner;
    public final String sessionId;

    public ProfilingInfoPersister(CrashlyticsContext owner, String sessionId) {
        this.owner = owner;
        this.sessionId = sessionId;
    }

    @Override
    public final void accept(Object o) {
        String sessionId = this.sessionId;
        // Input must be an Integer; any other type throws ClassCastException here, and null fails
        // when unboxed below.
        Integer value = (Integer) o;
        CrashlyticsMetadata crashlytics = (CrashlyticsMetadata) owner.target;
        int intValue = value;
        ProfilingStatus buffer = new ProfilingStatus(intValue);
        ProfilingManagerInfo stream = new ProfilingManagerInfo(buffer);
        try {
            CrashlyticsMetadata.Companion.getClass();
            String json = ProfilingInfoSerializer.INSTANCE.toJson(stream);
            CrashlyticsMetadata.writeText(crashlytics.fileStore.getSessionFile(sessionId, "profiling-manager-info"), json);
        } catch (IOException e) {
            // Only IOException is caught; serialization errors of other types propagate to the
            // caller.
            SentryLogcatAdapter.w("FirebaseCrashlytics", "Could not persist Profiling Manager info " + sessionId, e);
        }
    }
}
