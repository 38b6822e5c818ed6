/*
 * Composable callback that forwards provider and the received Composer to target.b with
 * ErrorParser.W(7), then returns Unit; both variants do the same.
 */
package unnamed;

public final class ScopedAction implements SuspendFunction2 {
    public final byte variant;
    public final tw target;
    public final Action provider;

    public ScopedAction(tw target, Action provider, int index, byte variant) {
        this.variant = variant;
        this.target = target;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        byte variant = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Action provider = this.provider;
        tw target = this.target;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o1).getClass();
        switch (variant) {
            case 0:
                target.b(provider, composer, ErrorParser.W(7));
                return unit;
            default:
                target.b(provider, composer, ErrorParser.W(7));
                return unit;
        }
    }
}
