/*
 * Abstract base that hands its Key straight to the superclass constructor.
 */
package unnamed;

import java.security.Key;

public abstract class KeyedCipher extends AnalyticsUtils {
   public KeyedCipher(Key key) {
      super(key);
   }
}
