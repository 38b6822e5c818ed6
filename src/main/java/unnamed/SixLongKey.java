/*
 * Immutable value of six longs used as an equality and hash key; two keys are equal when each
 * position compares equal through LongValues.areEqual.
 */
package unnamed;

public final class SixLongKey {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;
    public final long fifth;
    public final long sixth;

    public SixLongKey(
            long first,
            long second,
            long third,
            long fourth,
            long fifth,
            long sixth
    ) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof SixLongKey)) return false;
        SixLongKey o = (SixLongKey) other;
        // Read only to make sure DurationValue is initialized.
        int initFlag = DurationValue.initFlag;
        return LongValues.areEqual(this.first, o.first) &&
                LongValues.areEqual(this.second, o.second) &&
                LongValues.areEqual(this.third, o.third) &&
                LongValues.areEqual(this.fourth, o.fourth) &&
                LongValues.areEqual(this.fifth, o.fifth) &&
                LongValues.areEqual(this.sixth, o.sixth);
    }

    @Override
    public final int hashCode() {
        // Read only to make sure DurationValue is initialized.
        int initFlag = DurationValue.initFlag;
        // Hashing seeds with the first field's hash times 31, folds the second through fifth in
        // order with HashUtils.combine using 31, then adds the sixth's hash; for first = 1 the
        // seed is 31, because Long.hashCode(1L) is 1.
        int result = HashUtils.combine(
                HashUtils.combine(
                        HashUtils.combine(
                                HashUtils.combine(Long.hashCode(first) * 31, second, 31),
                                third, 31),
                        fourth, 31),
                fifth, 31);
        // The sixth field is added last without scaling, so changing only it shifts the hash by
        // exactly the difference of its Long hash values, wrapping on int overflow.
        return Long.hashCode(sixth) + result;
    }
}
