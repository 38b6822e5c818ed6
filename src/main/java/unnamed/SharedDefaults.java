/*
 * Holds one CompositionKey, built once at class load from a DefaultSpecBuilder.
 */
package unnamed;

public abstract class SharedDefaults
{
    public static final CompositionKey DEFAULT_CONFIG;

    static {
        DEFAULT_CONFIG = new CompositionKey(new DefaultSpecBuilder((byte)12), (byte)1);
    }
}
