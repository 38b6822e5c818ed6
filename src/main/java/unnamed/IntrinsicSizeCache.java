/*
 * Derives a height constraint for text with a given line count from two sample layouts of the
 * resolved style. The first measureSize call lays out a one-line and a two-line sample text. It
 * stores the one-line height and the extra height of the second line, and later calls on the same
 * instance reuse both values.
 */
package unnamed;

public final class IntrinsicSizeCache {
    public static IntrinsicSizeCache instance;
    public final TextStyle2 resolvedStyle;
    public final ValidationState fontFamilyResolver;
    public final DisplayDensity density;
    public final TextLayoutDirection layoutDirection;
    /**
     * Despite the names, cachedMaxWidth holds the one-line sample height and cachedMinWidth the
     * height added per extra line. Both start as NaN to mark them as not yet measured.
     */
    public float cachedMaxWidth;
    public float cachedMinWidth;
    public final TextStyle2 textStyle;

    public IntrinsicSizeCache(ValidationState validationState, TextStyle2 textStyle2, DisplayDensity density, TextLayoutDirection layoutDirection) {
        this.fontFamilyResolver = validationState;
        this.textStyle = textStyle2;
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.resolvedStyle = TextStyleDefaults.resolve(textStyle2, validationState);
        this.cachedMinWidth = Float.NaN;
        this.cachedMaxWidth = Float.NaN;
    }

    public final long measureSize(int lines, long constraints) {
        float maxWidth = this.cachedMaxWidth;
        float minWidth = this.cachedMinWidth;
        int height = 0;
        if (Float.isNaN(maxWidth) || Float.isNaN(minWidth)) {
            String oneLineText = TextFontFamily.ONE_LINE_TEXT;
            TextStyle2 textStyle2 = this.resolvedStyle;
            EmptyItems emptyItems = EmptyItems.INSTANCE;
            TextLayoutDirection layoutDirection = this.layoutDirection;
            DisplayDensity density = this.density;
            TextLayoutInput textLayoutInput = new TextLayoutInput(oneLineText, textStyle2, emptyItems, emptyItems, layoutDirection, density, false);
            long oneLineConstraints = ConstraintFactory.withDefaults(0, 0, 0, 0, 15);
            EventSink eventSink = new EventSink(textLayoutInput, 1, 1, oneLineConstraints);
            TextLayoutInput twoLineInput = new TextLayoutInput(TextFontFamily.TWO_LINE_TEXT, textStyle2, emptyItems, emptyItems, layoutDirection, density, true);
            long twoLineConstraints = ConstraintFactory.withDefaults(0, 0, 0, 0, 15);
            float twoLineHeight = new EventSink(twoLineInput, 2, 1, twoLineConstraints).height;
            maxWidth = eventSink.height;
            // Example: a single line of 20 and a two-line layout of 44 give a per-line step of 24.
            minWidth = twoLineHeight - maxWidth;
            this.cachedMaxWidth = maxWidth;
            this.cachedMinWidth = minWidth;
        }
        if (lines != 1) {
            // With those numbers, 3 lines give round(24 * 2 + 20) = 68, which is then capped at
            // the constraints' max height. A negative result, as with 0 lines (round(-24 + 20) =
            // -4), stays 0.
            int rounded = Math.round(minWidth * (lines - 1) + maxWidth);
            if (rounded >= 0) {
                height = rounded;
            }
            int maxHeight = ConstraintUtil.maxHeight(constraints);
            if (height > maxHeight) {
                height = maxHeight;
            }
        } else {
            // A single line takes the incoming min height rather than the measured one.
            height = ConstraintUtil.minHeight(constraints);
        }
        int maxHeight = ConstraintUtil.maxHeight(constraints);
        // The width bounds pass through unchanged. The computed height becomes the new min height,
        // and the max height is kept.
        return ConstraintFactory.of(ConstraintUtil.minWidth(constraints), ConstraintUtil.maxWidth(constraints), height, maxHeight);
    }
}
