package unnamed;

/**
 * The composer under another of the names the decompiled composables give it (see Composer).
 */
public abstract class UiComposerImpl extends UiComposer {
    protected UiComposerImpl(androidx.compose.runtime.Composer real) {
        super(real);
    }
}
