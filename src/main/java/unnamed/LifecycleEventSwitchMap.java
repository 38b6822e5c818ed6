/*
 * Builds, once at class load, a table from LifecycleEvent ordinals to small case numbers: ON_START
 * is 1, ON_STOP is 2 and ON_DESTROY is 3. Every other event stays 0.
 */
package unnamed;

public abstract class LifecycleEventSwitchMap
{
    // Maps each lifecycle event ordinal to its switch case index.
    public static final int[] EVENT_SWITCH_MAP;

    static {
        final int[] map = new int[LifecycleEvent.values().length];
        // Each entry is guarded on its own, so a constant that is missing at runtime leaves only
        // its own entry at 0.
        try {
            map[LifecycleEvent.ON_START.ordinal()] = 1;
        }
        catch (final NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_STOP.ordinal()] = 2;
        }
        catch (final NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_DESTROY.ordinal()] = 3;
        }
        catch (final NoSuchFieldError e) {}
        EVENT_SWITCH_MAP = map;
    }
}
