/*
 * Marker interface that adds no members beyond those inherited from ScopeBase.
 */
package unnamed;

public interface ContentScope extends ScopeBase {

}
