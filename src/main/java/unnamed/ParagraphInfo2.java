/*
 * Immutable triple of a TextLayoutInput and a start and end index, with value-style equals,
 * hashCode and toString.
 */
package unnamed;

public final class ParagraphInfo2 {
    public final int endIndex;
    public final TextLayoutInput intrinsics;
    public final int startIndex;

    public ParagraphInfo2(TextLayoutInput intrinsics, int startIndex, int endIndex) {
        this.intrinsics = intrinsics;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ParagraphInfo2) {
                ParagraphInfo2 other = (ParagraphInfo2) o;
                // intrinsics are compared by reference, so two equal but distinct TextLayoutInput
                // objects make the infos unequal.
                if (this.intrinsics != other.intrinsics) {
                    return false;
                }
                if (this.startIndex == other.startIndex && this.endIndex == other.endIndex) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses intrinsics.hashCode(), which agrees with reference equality; startIndex is folded
        // in by KoinResolver.combineHash and endIndex added last.
        int hash = this.intrinsics.hashCode() * 31;
        int result = KoinResolver.combineHash(this.startIndex, hash, 31);
        return Integer.hashCode(this.endIndex) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ParagraphIntrinsicInfo(intrinsics=").append(this.intrinsics).append(", startIndex=").append(this.startIndex).append(", endIndex=");
        // mp3.e finishes the text with endIndex and the closing parenthesis.
        return mp3.e(this.endIndex, ")", builder);
    }
}
