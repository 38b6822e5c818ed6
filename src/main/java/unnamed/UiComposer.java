package unnamed;

/**
 * The composer under another of the names the decompiled composables give it (see Composer).
 */
public abstract class UiComposer extends Composer {
    protected UiComposer(androidx.compose.runtime.Composer real) {
        super(real);
    }
}
