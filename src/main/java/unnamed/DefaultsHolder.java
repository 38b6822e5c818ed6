/*
 * Exposes one shared default configuration constant to anything implementing the interface.
 */
package unnamed;

public interface DefaultsHolder {
    EmptyMarker defaultConfig = EmptyMarker.DEFAULT;
}
