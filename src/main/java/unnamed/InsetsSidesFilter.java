/*
 * Wraps another WindowInsets and passes through only the sides selected by a bit mask, reporting 0
 * for every other side. Top and bottom use fixed bits. Left and right pick their bit from the
 * layout direction, so the same mask can keep a side in one direction and drop it in the other.
 * equals, hashCode and toString are all derived from the wrapped insets plus the mask.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class InsetsSidesFilter implements WindowInsets {

    public final WindowInsets insets;
    /**
     * Bit mask: 16 keeps top and 32 keeps bottom; 4 and 8 keep left and right in Ltr, and 1 and 2
     * keep them in any other direction.
     */
    public final int sides;

    public InsetsSidesFilter(WindowInsets insets, int sides) {
        this.insets = insets;
        this.sides = sides;
    }

    @Override
    public final int getTop(Density density) {
        if ((this.sides & 16) != 0) {
            return this.insets.getTop(density);
        }
        return 0;
    }

    @Override
    public final int getBottom(Density density) {
        if ((this.sides & 32) != 0) {
            return this.insets.getBottom(density);
        }
        return 0;
    }

    @Override
    public final int getLeft(Density density, LayoutDirection validationState) {
        // Example: with sides 20 (16 | 4), Ltr returns the inner left value, while Rtl checks bit
        // 1, finds it unset and returns 0.
        if (((validationState == LayoutDirection.Ltr ? 4 : 1) & this.sides) != 0) {
            return this.insets.getLeft(density, validationState);
        }
        return 0;
    }

    @Override
    public final int getRight(Density density, LayoutDirection validationState) {
        if (((validationState == LayoutDirection.Ltr ? 8 : 2) & this.sides) != 0) {
            return this.insets.getRight(density, validationState);
        }
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsSidesFilter)) {
            return false;
        }
        InsetsSidesFilter insetsSidesFilter = (InsetsSidesFilter) obj;
        return Equality.areEqual(this.insets, insetsSidesFilter.insets) && this.sides == insetsSidesFilter.sides;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields that equals compares: 31 times the insets hash plus the
        // mask, which Integer.hashCode returns unchanged.
        return Integer.hashCode(this.sides) + (this.insets.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // A named flag prints only when all of its bits are set, and names always appear in the
        // order Start, Left, Top, End, Right, Bottom.
        if ((this.sides & AppHelpers.SIDE_START) == AppHelpers.SIDE_START) {
            AppHelpers.appendSeparated("Start", builder);
        }
        if ((this.sides & AppHelpers.SIDE_LEFT) == AppHelpers.SIDE_LEFT) {
            AppHelpers.appendSeparated("Left", builder);
        }
        if ((this.sides & 16) == 16) {
            AppHelpers.appendSeparated("Top", builder);
        }
        if ((this.sides & AppHelpers.SIDE_END) == AppHelpers.SIDE_END) {
            AppHelpers.appendSeparated("End", builder);
        }
        if ((this.sides & AppHelpers.SIDE_RIGHT) == AppHelpers.SIDE_RIGHT) {
            AppHelpers.appendSeparated("Right", builder);
        }
        if ((this.sides & 32) == 32) {
            AppHelpers.appendSeparated("Bottom", builder);
        }
        return "(" + this.insets + " only " + StringHelpers.concat("WindowInsetsSides(", builder.toString(), ")") + ")";
    }
}
