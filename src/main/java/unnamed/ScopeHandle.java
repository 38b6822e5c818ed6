/*
 * Adds no members to CoroutineContextBase and only gives that type a narrower name.
 */
package unnamed;

public interface ScopeHandle extends CoroutineContextBase {
}
