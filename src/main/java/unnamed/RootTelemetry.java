package unnamed;

import android.os.Parcelable;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

/** A connection's telemetry settings over the client's root ones; read by ParcelableCreators kind 4. */
public final class RootTelemetry extends ConnectionTelemetryConfiguration {
    public static final Parcelable.Creator CREATOR = new ParcelableCreators((byte) 4);

    public RootTelemetry(ClientIdentity identity, boolean firstFlag, boolean secondFlag, int[] firstIds, int limit, int[] secondIds) {
        super(identity, firstFlag, secondFlag, firstIds, limit, secondIds);
    }
}
