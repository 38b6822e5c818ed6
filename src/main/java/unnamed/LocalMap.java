package unnamed;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;

/**
 * The composition locals in effect at a node, as the decompiled composables hand them around.
 */
public final class LocalMap implements CompositionLocalMap, LocalsMap, ValueSource, SemanticsConfig {
    public final CompositionLocalMap map;

    public LocalMap(CompositionLocalMap map) {
        this.map = map instanceof LocalMap ? ((LocalMap) map).map : map;
    }

    @Override
    public <T> T get(CompositionLocal<T> key) {
        return map.get(key);
    }
}
