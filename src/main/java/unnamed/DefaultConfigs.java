/*
 * Builds two shared constants once, at class load. One is a ColorValue with all four components at
 * 1.0. The other maps nine ColorTokens converters to Float values: 1.0 for most, 0.01 for the
 * float converter and 0.4 for both dp converters.
 */
package unnamed;

import java.util.Map;

public abstract class DefaultConfigs {
    public static final ColorValue defaultColor;
    public static final Map defaultSpecs;

    static {
        Float one = Float.valueOf(1.0f);
        JsonPair[] pairs = new JsonPair[9];
        defaultColor = new ColorValue(1.0f, 1.0f, 1.0f, 1.0f);
        pairs[0] = new JsonPair(ColorTokens.intConverter, one);
        pairs[1] = new JsonPair(ColorTokens.intSizeConverter, one);
        pairs[2] = new JsonPair(ColorTokens.intOffsetConverter, one);
        pairs[3] = new JsonPair(ColorTokens.floatConverter, Float.valueOf(0.01f));
        pairs[4] = new JsonPair(ColorTokens.rectConverter, one);
        pairs[5] = new JsonPair(ColorTokens.sizeConverter, one);
        pairs[6] = new JsonPair(ColorTokens.offsetConverter, one);
        pairs[7] = new JsonPair(ColorTokens.dpConverter, Float.valueOf(0.4f));
        pairs[8] = new JsonPair(ColorTokens.dpOffsetConverter, Float.valueOf(0.4f));
        defaultSpecs = PairMaps.toMap(pairs);
    }
}
