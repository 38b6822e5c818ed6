/*
 * A modifier node that carries a NodeSource. Its traversalKey returns one static
 * ProfileInstallerCallback of kind 12, so every instance reports the same key.
 */
package unnamed;

public final class StaticLocalProvider extends ModifierNode implements FieldSource {
    public static final ProfileInstallerCallback EMPTY_INSTANCE;
    public final NodeSource source;

    static {
        EMPTY_INSTANCE = new ProfileInstallerCallback((byte) 12);
    }

    public StaticLocalProvider(NodeSource nodeSource) {
        this.source = nodeSource;
    }

    @Override
    public final Object traversalKey() {
        return EMPTY_INSTANCE;
    }
}
