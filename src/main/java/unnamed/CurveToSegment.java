/*
 * Immutable path segment holding three coordinate pairs, with value equality over all six floats
 * and a hash that matches it.
 */
package unnamed;

public final class CurveToSegment extends PathCommand {
	public final float x1;
	public final float y1;
	public final float x2;
	public final float y2;
	public final float x3;
	public final float y3;

	public CurveToSegment(float x1, float y1, float x2, float y2, float x3, float y3) {
		super(2);
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.x3 = x3;
		this.y3 = y3;
	}

	@Override
	public final String toString() {
		// Starts from KoinResolver.builderOf with the first pieces and appends the remaining
		// fields in declared order.
		return KoinResolver.builderOf("CurveTo(x1=", this.x1, ", y1=", this.y1, ", x2=").append(this.x2).append(", y2=").append(this.y2).append(", x3=").append(this.x3).append(", y3=").append(this.y3).append(")").toString();
	}

	@Override
	public final int hashCode() {
		// Folds the six coordinates with the usual 31 multiplier, in the same order that equals
		// checks them.
		int x1Hash = Float.hashCode(this.x1);
		int result = 31 * (x1Hash) + Float.hashCode(this.y1);
		result = 31 * result + Float.hashCode(this.x2);
		result = 31 * result + Float.hashCode(this.y2);
		result = 31 * result + Float.hashCode(this.x3);
		result = 31 * result + Float.hashCode(this.y3);
		return result;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof CurveToSegment)) return false;
		CurveToSegment that = (CurveToSegment) other;
		// Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
		// with Float.hashCode, so equal segments hash alike.
		if (Float.compare(this.x1, that.x1) != 0) return false;
		if (Float.compare(this.y1, that.y1) != 0) return false;
		if (Float.compare(this.x2, that.x2) != 0) return false;
		if (Float.compare(this.y2, that.y2) != 0) return false;
		if (Float.compare(this.x3, that.x3) != 0) return false;
		if (Float.compare(this.y3, that.y3) != 0) return false;
		return true;
	}
}
