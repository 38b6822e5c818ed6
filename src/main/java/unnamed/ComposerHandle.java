package unnamed;

/**
 * The composer under another of the names the decompiled composables give it (see Composer).
 */
public abstract class ComposerHandle extends ComposerEngine {
    protected ComposerHandle(androidx.compose.runtime.Composer real) {
        super(real);
    }
}
