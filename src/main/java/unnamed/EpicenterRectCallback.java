/*
 * Supplies a fixed rect as a transition's epicenter.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

public final class EpicenterRectCallback extends Transition.EpicenterCallback {
    public final byte kind;

    public EpicenterRectCallback(Rect rect, byte kind) {
        this.kind = kind;
        this.rect = rect;
    }

    @Override
    public final Rect onGetEpicenter(Transition transition) {
        switch (this.kind) {
            case 0:
                return rect;
            default:
                // Non-zero kinds return null for an empty rect, e.g. one with zero width, so the
                // transition gets no epicenter; kind 0 returns the rect as is.
                return rect.isEmpty() ? null : rect;
        }
    }

    public final Rect rect;
}
