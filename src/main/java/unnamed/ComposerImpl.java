package unnamed;

/**
 * The composer the decompiled composables cast to; every composer handed to them is one (see
 * Composer).
 */
public class ComposerImpl extends ComposerRuntime {
    public ComposerImpl(androidx.compose.runtime.Composer real) {
        super(real);
    }
}
