/*
 * Holds one CompositionKey, created once at class load from ConfigBuilder 15 and byte 0.
 */
package unnamed;

public abstract class Defaults {
    public static final CompositionKey DEFAULT_SERIALIZER;

    static {
        ConfigBuilder builder = new ConfigBuilder((byte) 15);
        DEFAULT_SERIALIZER = new CompositionKey(builder, (byte) 0);
    }
}
