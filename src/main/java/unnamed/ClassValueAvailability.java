/*
 * Checks once, at class initialization, whether java.lang.ClassValue can be loaded; any Throwable
 * counts as unavailable.
 */
package unnamed;

public abstract class ClassValueAvailability {
    public static final boolean classValueAvailable;

    static {
        boolean available;
        try {
            Class.forName("java.lang.ClassValue");
            available = true;
        } catch (Throwable ignored) {
            available = false;
        }
        classValueAvailable = available;
    }
}
