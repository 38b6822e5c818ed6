package unnamed;

/**
 * Wraps a delegate so that measure answers with its intrinsic size. type picks which enum pair
 * sizeMode and dimension must be, and sets the tag byte of the result.
 */
public final class ConstraintMeasurer implements ka2
{
    public final byte type;
    public final ka2 delegate;
    public final Enum sizeMode;
    public final Enum dimension;

    public ConstraintMeasurer(final ka2 delegate, final Enum sizeMode, final Enum dimension, final byte type) {
        this.type = type;
        this.delegate = delegate;
        this.sizeMode = sizeMode;
        this.dimension = dimension;
    }

    /**
     * This and every intrinsic query forward to the delegate in all branches. Only measure depends
     * on type.
     */
    @Override
    public final Object getParentData() {
        switch (this.type) {
            default: {
                return this.delegate.getParentData();
            }
            case 1: {
                return this.delegate.getParentData();
            }
            case 0: {
                return this.delegate.getParentData();
            }
        }
    }

    @Override
    public final int minIntrinsicHeight(final int n) {
        switch (this.type) {
            default: {
                return this.delegate.minIntrinsicHeight(n);
            }
            case 1: {
                return this.delegate.minIntrinsicHeight(n);
            }
            case 0: {
                return this.delegate.minIntrinsicHeight(n);
            }
        }
    }

    @Override
    public final int maxIntrinsicHeight(final int n) {
        switch (this.type) {
            default: {
                return this.delegate.maxIntrinsicHeight(n);
            }
            case 1: {
                return this.delegate.maxIntrinsicHeight(n);
            }
            case 0: {
                return this.delegate.maxIntrinsicHeight(n);
            }
        }
    }

    @Override
    public final int minIntrinsicWidth(final int n) {
        switch (this.type) {
            default: {
                return this.delegate.minIntrinsicWidth(n);
            }
            case 1: {
                return this.delegate.minIntrinsicWidth(n);
            }
            case 0: {
                return this.delegate.minIntrinsicWidth(n);
            }
        }
    }

    @Override
    public final int maxIntrinsicWidth(final int n) {
        switch (this.type) {
            default: {
                return this.delegate.maxIntrinsicWidth(n);
            }
            case 1: {
                return this.delegate.maxIntrinsicWidth(n);
            }
            case 0: {
                return this.delegate.maxIntrinsicWidth(n);
            }
        }
    }

    /**
     * n holds packed constraints. On the Width axis, width is the delegate's intrinsic width at
     * the max height, and height is that max height. The other axis mirrors this.
     */
    @Override
    public final androidx.compose.ui.layout.Placeable measure(final long n) {
        final byte type = this.type;
        final Enum sizeMode = this.sizeMode;
        final Enum dimension = this.dimension;
        final ka2 delegate = this.delegate;
        switch (type) {
            // Any type other than 0 and 1 lands here and needs NodeAxis and NodeBound values, or
            // the casts throw.
            default: {
                final NodeAxis axis = (NodeAxis)dimension;
                final NodeBound bound = (NodeBound)sizeMode;
                final NodeBound max = NodeBound.Max;
                if (axis == NodeAxis.Width) {
                    // Any bound other than Max takes the min intrinsic width.
                    final int width = bound == max ? delegate.maxIntrinsicWidth(PackedConstraints.maxHeight(n)) : delegate.minIntrinsicWidth(PackedConstraints.maxHeight(n));
                    // An unbounded height falls back to 32767. With a bounded max height of 200
                    // and bound Max, the result is maxIntrinsicWidth(200) by 200.
                    final int height = PackedConstraints.hasBoundedHeight(n) ? PackedConstraints.maxHeight(n) : 32767;
                    return new t41(width, height, (byte)2);
                }
                // Any axis other than Width measures height against the max width.
                final int height = bound == max ? delegate.maxIntrinsicHeight(PackedConstraints.maxWidth(n)) : delegate.minIntrinsicHeight(PackedConstraints.maxWidth(n));
                final int width = PackedConstraints.hasBoundedWidth(n) ? PackedConstraints.maxWidth(n) : 32767;
                return new t41(width, height, (byte)2);
            }
            // Same logic as the default branch. The last argument records which branch built the
            // result.
            case 1: {
                final LayoutAxis axis = (LayoutAxis)dimension;
                final LayoutBound bound = (LayoutBound)sizeMode;
                final LayoutBound max = LayoutBound.Max;
                if (axis == LayoutAxis.Width) {
                    final int width = bound == max ? delegate.maxIntrinsicWidth(PackedConstraints.maxHeight(n)) : delegate.minIntrinsicWidth(PackedConstraints.maxHeight(n));
                    final int height = PackedConstraints.hasBoundedHeight(n) ? PackedConstraints.maxHeight(n) : 32767;
                    return new t41(width, height, (byte)1);
                }
                final int height = bound == max ? delegate.maxIntrinsicHeight(PackedConstraints.maxWidth(n)) : delegate.minIntrinsicHeight(PackedConstraints.maxWidth(n));
                final int width = PackedConstraints.hasBoundedWidth(n) ? PackedConstraints.maxWidth(n) : 32767;
                return new t41(width, height, (byte)1);
            }
            case 0: {
                final MeasureAxis axis = (MeasureAxis)dimension;
                final MeasureBound bound = (MeasureBound)sizeMode;
                final MeasureBound max = MeasureBound.Max;
                if (axis == MeasureAxis.Width) {
                    final int width = bound == max ? delegate.maxIntrinsicWidth(PackedConstraints.maxHeight(n)) : delegate.minIntrinsicWidth(PackedConstraints.maxHeight(n));
                    final int height = PackedConstraints.hasBoundedHeight(n) ? PackedConstraints.maxHeight(n) : 32767;
                    return new t41(width, height, (byte)0);
                }
                final int height = bound == max ? delegate.maxIntrinsicHeight(PackedConstraints.maxWidth(n)) : delegate.minIntrinsicHeight(PackedConstraints.maxWidth(n));
                final int width = PackedConstraints.hasBoundedWidth(n) ? PackedConstraints.maxWidth(n) : 32767;
                return new t41(width, height, (byte)0);
            }
        }
    }
}
