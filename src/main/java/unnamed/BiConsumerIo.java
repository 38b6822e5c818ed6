/*
 * Callback that takes two untyped arguments and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface BiConsumerIo {
  void accept(Object obj, Object obj2) throws IOException;
}
