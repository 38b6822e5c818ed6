/*
 * Describes a float animation spec as a scale, a duration in milliseconds and an optional tag.
 * create turns these into a FloatSpec, converting the tag to an AnimationVector through the token
 * key's converter.
 */
package unnamed;

public final class DimensionedTag implements SpecFactory {
    public final float durationMs;
    public final float scale;
    public final Object tag;

    public DimensionedTag(float f, float f2, Object obj) {
        this.scale = f;
        this.durationMs = f2;
        this.tag = obj;
    }

    /**
     * Defaults the scale to 1.0 and the duration to 1500 ms.
     */
    public DimensionedTag(Object obj) {
        this(1.0f, 1500.0f, obj);
    }

    @Override // unnamed.SpecFactory
    public final Spec create(TokenKey tokenKey) {
        // A null tag stays null instead of being passed to the converter.
        return new FloatSpec(this.scale, this.durationMs, this.tag == null ? null : (androidx.compose.animation.core.AnimationVector) tokenKey.converter.invoke(this.tag));
    }

    public final boolean equals(Object obj) {
        if (obj instanceof DimensionedTag) {
            DimensionedTag dimensionedTag = (DimensionedTag) obj;
            if (dimensionedTag.scale == this.scale && dimensionedTag.durationMs == this.durationMs && ObjectChecks.areEqual(dimensionedTag.tag, this.tag)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        Object obj = this.tag;
        // Combines all three fields, the same fields equals compares, so equal instances hash
        // alike.
        return Float.hashCode(this.durationMs) + MiscUtils.combineHash(this.scale, (obj != null ? obj.hashCode() : 0) * 31, 31);
    }
}
