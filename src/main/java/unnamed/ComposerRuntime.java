package unnamed;

/**
 * The composer under another of the names the decompiled composables give it (see Composer).
 */
public abstract class ComposerRuntime extends ComposerHandle {
    protected ComposerRuntime(androidx.compose.runtime.Composer real) {
        super(real);
    }
}
