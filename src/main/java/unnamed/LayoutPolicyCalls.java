/*
 * Static forwarders give Java code Compose foundation's box, column and row measure policies, the
 * scope modifiers align and weight, and a child-less Box. Each returns the library's result
 * unchanged. The column and row policies and the Box take the caller's Composer and changed bits,
 * so they are called during composition. The box policy and the modifiers need no composer.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Compose layout's measure policies and its empty Box, reached from Java: they are composable or
 * published-internal functions, which Kotlin callers outside a composable can't call.
 */
public final class LayoutPolicyCalls {
    private LayoutPolicyCalls() {
    }

    /**
     * The box policy needs no composer, so this can run outside a composable.
     */
    public static MeasurePolicy box(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    public static MeasurePolicy column(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy row(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /**
     * Going through the scope singleton lets Java apply the modifier without a BoxScope receiver.
     */
    public static Modifier align(Modifier modifier, Alignment alignment) {
        return androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(modifier, alignment);
    }

    /**
     * Fill is always true here, so a weighted column child takes its whole share; rowWeight lets
     * the caller choose.
     */
    public static Modifier weight(float weight) {
        return androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, weight, true);
    }

    /** A packed Constraints value as minWidth, maxWidth, minHeight, maxHeight. */
    public static int[] unpack(long constraints) {
        // Callers read the array by position, so this order must not change.
        return new int[] {ConstraintUtil.minWidth(constraints), ConstraintUtil.maxWidth(constraints), ConstraintUtil.minHeight(constraints),
            ConstraintUtil.maxHeight(constraints)};
    }

    public static Modifier rowWeight(float weight, boolean fill) {
        return androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, fill);
    }

    /**
     * This is Box's child-less overload, laid out only by the modifier.
     */
    public static void emptyBox(Modifier modifier, Composer composer, int changed) {
        BoxKt.Box(modifier, composer, changed);
    }
}
