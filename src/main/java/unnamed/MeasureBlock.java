package unnamed;

import android.view.View;

import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.node.LayoutNode;

/**
 * A view holder's placement: kind 2 lays the view out where its layout node sits in the root, at its
 * measured size.
 */
public final class MeasureBlock implements ed1 {
    public final View view;
    public final LayoutNode layoutNode;
    public final byte kind;

    public MeasureBlock(View view, LayoutNode layoutNode, byte kind) {
        this.view = view;
        this.layoutNode = layoutNode;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        // The offset packs x's float bits high and y's low.
        long position = LayoutCoordinatesKt.positionInRoot(layoutNode.getCoordinates());
        int x = Math.round(Float.intBitsToFloat((int) (position >> 32)));
        int y = Math.round(Float.intBitsToFloat((int) position));
        view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
        return kotlin.Unit.INSTANCE;
    }
}
