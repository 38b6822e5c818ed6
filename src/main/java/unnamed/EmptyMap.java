package unnamed;

import java.util.Collections;
import java.util.Map;

/** Kotlin's empty map, raw so that callers take it as a map of any key and value types. */
@SuppressWarnings("rawtypes")
public final class EmptyMap {
    public static final Map EMPTY = Collections.emptyMap();

    public static final Map INSTANCE = EMPTY;

    private EmptyMap() {
    }
}
