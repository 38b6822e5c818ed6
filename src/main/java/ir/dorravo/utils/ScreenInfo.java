/*
 * Holds six nullable screen attributes as an immutable value with field-by-field equality. equals
 * and hashCode both cover all six fields with null-safe comparison, so equal instances hash alike,
 * which suits use as map keys or set members.
 */
package ir.dorravo.utils;

public final class ScreenInfo {
    public final Integer layoutSize;

    public final Integer height;
    public final Integer w;
    public final String orientation;
    public final String screenFormat;

    public final Integer density;

    /**
     * Parameter order is layoutSize, w, height, density, orientation, screenFormat, which differs
     * from the field declaration order, so callers must pass w before height.
     */
    public ScreenInfo(Integer layoutSize, Integer w, Integer height, Integer density, String orientation, String screenFormat) {
        this.layoutSize = layoutSize;
        this.w = w;
        this.height = height;
        this.density = density;
        this.orientation = orientation;
        this.screenFormat = screenFormat;
    }

    /**
     * The field w is printed under the label width.
     */
    public String toString() {
        return "ScreenInfo(layoutSize=" + this.layoutSize + ", width=" + this.w + ", height=" + this.height + ", density=" + this.density + ", orientation=" + this.orientation + ", screenFormat=" + this.screenFormat + ')';
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScreenInfo)) {
            return false;
        }
        ScreenInfo screenInfo = (ScreenInfo) other;
        Integer thisLayoutSize = this.layoutSize;
        Integer otherLayoutSize = screenInfo.layoutSize;
        // Two nulls count as equal; a null on one side only makes the objects unequal.
        if (!(thisLayoutSize == null ? otherLayoutSize == null : thisLayoutSize.equals(otherLayoutSize))) {
            return false;
        }
        Integer thisWidth = this.w;
        Integer otherWidth = screenInfo.w;
        if (!(thisWidth == null ? otherWidth == null : thisWidth.equals(otherWidth))) {
            return false;
        }
        Integer thisHeight = this.height;
        Integer otherHeight = screenInfo.height;
        if (!(thisHeight == null ? otherHeight == null : thisHeight.equals(otherHeight))) {
            return false;
        }
        Integer thisDensity = this.density;
        Integer otherDensity = screenInfo.density;
        if (!(thisDensity == null ? otherDensity == null : thisDensity.equals(otherDensity))) {
            return false;
        }
        String thisOrientation = this.orientation;
        String otherOrientation = screenInfo.orientation;
        if (!(thisOrientation == null ? otherOrientation == null : thisOrientation.equals(otherOrientation))) {
            return false;
        }
        String thisScreenFormat = this.screenFormat;
        String otherScreenFormat = screenInfo.screenFormat;
        if (!(thisScreenFormat == null ? otherScreenFormat == null : thisScreenFormat.equals(otherScreenFormat))) {
            return false;
        }
        return true;
    }

    /**
     * Standard 31-multiplier fold over the six fields, with null counted as 0, in the same order
     * as equals. With layoutSize 1 and all others null the result is 31 to the fifth, 28629151.
     * Large values wrap on int overflow without error.
     */
    public int hashCode() {
        Integer layoutSize = this.layoutSize;
        int hashCode = (layoutSize != null ? layoutSize.hashCode() : 0) * 31;
        Integer width = this.w;
        int hashCode2 = (hashCode + (width != null ? width.hashCode() : 0)) * 31;
        Integer height = this.height;
        int hashCode3 = (hashCode2 + (height != null ? height.hashCode() : 0)) * 31;
        Integer density = this.density;
        int hashCode4 = (hashCode3 + (density != null ? density.hashCode() : 0)) * 31;
        String orientation = this.orientation;
        int hashCode5 = (hashCode4 + (orientation != null ? orientation.hashCode() : 0)) * 31;
        String screenFormat = this.screenFormat;
        int i = 0;
        if (screenFormat != null) {
            i = screenFormat.hashCode();
        }
        return hashCode5 + i;
    }
}
