/*
 * Wraps one of three composable restart calls behind a two-argument invoke, chosen by kind. Each
 * instance keeps a target, the caller's changed flags and the kind. invoke passes these on
 * together with the composer it is given.
 */
package unnamed;

import com.platform.widget.presentation.component.AssetRowWidgetKt;

public final class AssetRowLambda implements TwoArgFunction
{
    public final byte kind;
    public final Object target;
    public final int changed;

    public AssetRowLambda(final Object target, final int changed, final byte kind) {
        this.kind = kind;
        this.target = target;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object composer, final Object flags) {
        final int kind = this.kind;
        final int changed = this.changed;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                // For kinds 0 and 1 the target must be a String, and flags must be an Integer, or
                // the casts throw.
                return AssetRowWidgetKt.restartRowText((String)target, changed, (Composer)composer, (Integer)flags);
            }
            case 1: {
                return AssetRowWidgetKt.restartRowLabel((String)target, changed, (Composer)composer, (Integer)flags);
            }
            default: {
                final ComposeLambdaHolder composeLambdaHolder = (ComposeLambdaHolder)target;
                final Composer composition = (Composer)composer;
                ((Number)flags).intValue();
                // Any kind other than 0 or 1 lands here. The flags argument is read but not passed
                // on. The holder instead gets changed with bit 0 set, after updateChangedFlags.
                composeLambdaHolder.render(composition, IntegerUtils.updateChangedFlags(changed | 0x1));
                return i84.a;
            }
        }
    }
}
