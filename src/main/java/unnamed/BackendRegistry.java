/*
 * Creates backends on demand by name and caches them, building each one from a factory the
 * resolver finds and a context assembled from the stored value bundle.
 */
package unnamed;

import android.content.Context;


import java.util.HashMap;

public final class BackendRegistry {
    public final BackendFactoryResolver backendFactoryResolver;
    public final HashMap<String, Backend> backends;
    public final ValueBundle backendParams;

    public BackendRegistry(Context context, ValueBundle valueBundle) {
        BackendFactoryResolver resolver = new BackendFactoryResolver(context, (byte) 10);
        this.backends = new HashMap<>();
        this.backendFactoryResolver = resolver;
        this.backendParams = valueBundle;
    }

    /**
     * Looks up or creates the backend for a name under the instance lock, so concurrent first
     * calls build at most one backend per name. When no factory resolves, null is returned and
     * nothing is cached, so a later call tries again.
     */
    public final Backend getBackend(String name) {
        Backend backend;
        synchronized (this) {
            if (!this.backends.containsKey(name)) {
                CctBackendFactory factory = this.backendFactoryResolver.resolve(name);
                if (factory == null) {
                    return null;
                }
                ValueBundle valueBundle = this.backendParams;
                Backend create = factory.create(new BackendContext((Context) valueBundle.third, (TimeSource) valueBundle.first, (TimeSource) valueBundle.second, name));
                this.backends.put(name, create);
                return create;
            }
            backend = this.backends.get(name);
        }
        return backend;
    }
}
