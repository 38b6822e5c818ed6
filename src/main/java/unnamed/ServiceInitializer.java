/*
 * Keeps the context and, on construction, creates a service registrar around a callback bound to
 * this instance.
 */
package unnamed;

import android.content.Context;

public final class ServiceInitializer {
    private static final ServiceDefaults Companion = new ServiceDefaults();
    public final Context context;

    public ServiceInitializer(Context context, ServiceConfig serviceConfig) {
        this.context = context;
        new ServiceRegistrar(new ServiceCallback(this, (byte) 3));
    }
}
