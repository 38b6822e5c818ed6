/*
 * Value object holding one x offset, built with PathCommand argument 3; equality and hash use only
 * offsetX.
 */
package unnamed;

public final class HorizontalOffset extends PathCommand {
    public final float offsetX;

    public HorizontalOffset(float offsetX) {
        super(3);
        this.offsetX = offsetX;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HorizontalOffset)) {
            return false;
        }
        HorizontalOffset other = (HorizontalOffset) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching
        // Float.hashCode.
        return Float.compare(this.offsetX, other.offsetX) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.offsetX);
    }

    @Override
    public final String toString() {
        return "HorizontalTo(x=" + this.offsetX + ")";
    }
}
