/*
 * Contract for a name-keyed store with entry creation from providers, lookups, value checks and a
 * map view.
 */
package unnamed;

import java.util.Map;

public interface ProviderRegistry {
    boolean containsValue(Object value);

    RegistryEntry createEntry(String name, Action provider);

    Map asMap();

    Object lookup(String name);
}
