/*
 * Composable body chosen by kind: kind 0 wraps the content in composition locals taken from the
 * state's environment inside its own group, while kind 1 asks the state to render the view with
 * the content. Both kinds keep the same three captured references and return Unit.
 */
package unnamed;

import android.view.View;
import kotlin.Unit;

public final class ComposeContentLambda implements SuspendFunction2 {
    public final byte kind;

    public ComposeContentLambda(View composeView, ViewComposition state, SuspendFunction2 content) {
        this.kind = 0;
        this.composeView = composeView;
        this.state = state;
        this.content = content;
    }

    public ComposeContentLambda(ViewComposition state, View composeView, SuspendFunction2 content, int synthetic) {
        this.kind = 1;
        this.state = state;
        this.composeView = composeView;
        this.content = content;
    }

    @Override
    public final Object invoke(Object param0, Object param1) {
        Composer composer = (Composer) param0;
        Integer changed = (Integer) param1;
        switch (this.kind) {
            case 0: {
                int intValue = changed;
                // The flag is false only when the low two bits equal 2, e.g. changed 6 gives false
                // and changed 7 gives true.
                boolean changedFlag = (intValue & 3) != 2;
                int and = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldRun(and, changedFlag)) {
                    composerImpl.startGroup(866651995);
                    CompositionLocals.provideLocals(composeView, state.environment, content, composerImpl, 0);
                    composerImpl.endGroup(false);
                } else {
                    // When shouldRun declines, the group's contents are skipped rather than
                    // provided again.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                this.state.render(this.composeView, this.content, composer, IntegerUtils.mapFlags(1));
                return Unit.INSTANCE;
            }
        }
    }

    public final View composeView;

    public final ViewComposition state;

    public final SuspendFunction2 content;
}
