/*
 * Measure policy whose four intrinsic size queries all throw IllegalStateException with the
 * message given to the constructor. Subclasses implement the rest of the policy. Any layout that
 * asks one of these nodes for an intrinsic width or height fails with that message.
 */
package unnamed;

import java.util.List;

public abstract class ErrorSerializerBase implements MeasurePolicy2 {
    /**
     * Text of every exception thrown here. A null value fails with NullPointerException at the
     * toString call.
     */
    public final String message;

    public ErrorSerializerBase(String message) {
        this.message = message;
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope intrinsicScope, List list, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope intrinsicScope, List list, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope intrinsicScope, List list, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope intrinsicScope, List list, int i) {
        throw new IllegalStateException(this.message.toString());
    }
}
