package unnamed;

/**
 * The composer under another of the names the decompiled composables give it (see Composer).
 */
public abstract class ComposerEngine extends UiComposerImpl {
    protected ComposerEngine(androidx.compose.runtime.Composer real) {
        super(real);
    }
}
