/*
 * A lazily created, process-wide instance that forwards drawable lookups to a ResourceManager and
 * installs a ColorFilterFactory on it when it is first created.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintManager {
    public static TintManager instance;
    public static final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public ResourceManager delegate;

    /**
     * Relies on delegate having been set, which only createInstance does. Calls are serialized on
     * this instance.
     */
    public final synchronized Drawable getDrawable(Context context, int resId) {
        return this.delegate.getDrawable(context, resId);
    }

    public static synchronized TintManager getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    /**
     * The class lock makes concurrent first calls create a single instance. The factory is
     * assigned while holding the ResourceManager's own monitor, so code that synchronizes on it
     * sees the assignment.
     */
    public static synchronized void createInstance() {
        if (instance == null) {
            instance = new TintManager();
            instance.delegate = ResourceManager.get();
            ResourceManager resourceManager = instance.delegate;
            ColorFilterFactory colorFilter = new ColorFilterFactory();
            synchronized (resourceManager) {
                resourceManager.colorFilterFactory = colorFilter;
            }
        }
    }
}
