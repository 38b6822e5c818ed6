package unnamed;

/**
 * Looks up a resource entry by name.
 */
public interface ResourceLookup {
    ResourceEntry lookup(String name);
}
