/*
 * Interface extending sc3 that declares no members of its own.
 */
package unnamed;

public interface ScopedMarker extends sc3 {
}
