/*
 * Brings an Android view holder into Compose layout. Every query turns Compose sizes into Android
 * MeasureSpecs, measures the holder and reports its measured size. Intrinsic widths measure with
 * an unspecified width and a height bounded by the given height, and intrinsic heights do the
 * reverse; the min and max variants measure the same way. measure also pushes the minimum
 * constraints onto the first child and places the result through a MeasureBlock.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.LayoutNode;

import java.util.List;

public final class ViewMeasurePolicy implements MeasurePolicy2 {
    public final LayoutNode layoutNode;
    public final AndroidViewHolder androidView;

    public ViewMeasurePolicy(AndroidViewHolder androidViewHolder, LayoutNode layoutNode) {
        this.androidView = androidViewHolder;
        this.layoutNode = layoutNode;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope intrinsicScope, List list, int height) {
        AndroidViewHolder androidViewHolder = this.androidView;
        // makeMeasureSpec(0, 0) is size 0 in UNSPECIFIED mode, which lets the view pick its own
        // width. forConstraints combines the 0..height range with the layout params height.
        androidViewHolder.measure(View.MeasureSpec.makeMeasureSpec(0, 0), MeasureSpecs.forConstraints(0, height, androidViewHolder.getLayoutParams().height));
        return androidViewHolder.getMeasuredWidth();
    }

    @Override
    public final MeasureOutcome measure(LayoutScope2 layoutScope, List list, long constraints) {
        AndroidViewHolder androidViewHolder = this.androidView;
        // With no children, the node takes the smallest allowed size and skips measuring.
        if (androidViewHolder.getChildCount() == 0) {
            return layoutScope.layout(ConstraintUtil.minWidth(constraints), ConstraintUtil.minHeight(constraints), EmptyMap.INSTANCE, new ModuleInit((byte) 16));
        }
        // Minimums reach the first child only when they are nonzero. A min width of 100 followed
        // by a pass with min 0 leaves the child's minimum at 100.
        if (ConstraintUtil.minWidth(constraints) != 0) {
            androidViewHolder.getChildAt(0).setMinimumWidth(ConstraintUtil.minWidth(constraints));
        }
        if (ConstraintUtil.minHeight(constraints) != 0) {
            androidViewHolder.getChildAt(0).setMinimumHeight(ConstraintUtil.minHeight(constraints));
        }
        int minWidth = ConstraintUtil.minWidth(constraints);
        int maxWidth = ConstraintUtil.maxWidth(constraints);
        ViewGroup.LayoutParams layoutParams = androidViewHolder.getLayoutParams();
        int widthSpec = MeasureSpecs.forConstraints(minWidth, maxWidth, layoutParams.width);
        int minHeight = ConstraintUtil.minHeight(constraints);
        int maxHeight = ConstraintUtil.maxHeight(constraints);
        ViewGroup.LayoutParams layoutParams2 = androidViewHolder.getLayoutParams();
        androidViewHolder.measure(widthSpec, MeasureSpecs.forConstraints(minHeight, maxHeight, layoutParams2.height));
        // The view's measured size is used directly as the node's size.
        return layoutScope.layout(androidViewHolder.getMeasuredWidth(), androidViewHolder.getMeasuredHeight(), EmptyMap.INSTANCE, new MeasureBlock(androidViewHolder, this.layoutNode, (byte) 2));
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope intrinsicScope, List list, int height) {
        AndroidViewHolder androidViewHolder = this.androidView;
        androidViewHolder.measure(View.MeasureSpec.makeMeasureSpec(0, 0), MeasureSpecs.forConstraints(0, height, androidViewHolder.getLayoutParams().height));
        return androidViewHolder.getMeasuredWidth();
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope intrinsicScope, List list, int width) {
        AndroidViewHolder androidViewHolder = this.androidView;
        // Mirrors the width case: the width is bounded by 0..width and the layout params width,
        // and the height is unspecified.
        androidViewHolder.measure(MeasureSpecs.forConstraints(0, width, androidViewHolder.getLayoutParams().width), View.MeasureSpec.makeMeasureSpec(0, 0));
        return androidViewHolder.getMeasuredHeight();
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope intrinsicScope, List list, int width) {
        AndroidViewHolder androidViewHolder = this.androidView;
        androidViewHolder.measure(MeasureSpecs.forConstraints(0, width, androidViewHolder.getLayoutParams().width), View.MeasureSpec.makeMeasureSpec(0, 0));
        return androidViewHolder.getMeasuredHeight();
    }
}
