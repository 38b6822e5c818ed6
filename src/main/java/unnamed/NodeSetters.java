package unnamed;

/**
 * The setters of a layout node's state, as the decompiled composables name them. Each is a
 * DefinitionDispatcher branch: 9 the modifier, 10 the composition locals, 11 the measure policy,
 * 12 the compound key hash.
 */
public final class NodeSetters {
    public static final NodeSetter SET_MODIFIER = new DefinitionDispatcher((byte) 9);
    public static final NodeSetter SET_LOCALS = new DefinitionDispatcher((byte) 10);
    public static final NodeSetter SET_MEASURE_POLICY = new DefinitionDispatcher((byte) 11);
    public static final NodeSetter SET_HASH = new DefinitionDispatcher((byte) 12);
    public static final NodeSetter setModifier = SET_MODIFIER;
    public static final NodeSetter setLocals = SET_LOCALS;
    public static final NodeSetter setMeasurePolicy = SET_MEASURE_POLICY;
    public static final CompositeKeySetter setCompositeKey = new CompositeKeySetter(SET_HASH);

    private NodeSetters() {
    }

    public static NodeSetter hashSetter() {
        return SET_HASH;
    }
}
