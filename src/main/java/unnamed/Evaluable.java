/*
 * Callback that turns a datastore CorruptionException into a result of any type.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;

public interface Evaluable {
    Object apply(CorruptionException exception);
}
