/*
 * Overrides dispatchDraw and dispatchGetDisplayList with empty bodies that never call the
 * superclass, so neither dispatch step does anything.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

public final class NoDrawView extends CustomView {
    @Override
    public final void dispatchDraw(Canvas canvas) {
    }

    @Override
    public final void dispatchGetDisplayList() {
    }

    public NoDrawView(Context context) {
        super(context);
    }
}
