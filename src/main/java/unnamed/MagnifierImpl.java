/*
 * Shows the platform magnifier for packed offsets: the high 32 bits hold the x float and the low
 * 32 bits the y float. A NaN zoom leaves the current zoom unchanged. The magnifier's own position
 * is passed only when that offset is specified; otherwise the platform places it.
 */
package unnamed;

import android.widget.Magnifier;

public final class MagnifierImpl extends MagnifierBase {
  @Override
  public final void show(float zoom, long sourceCenter, long magnifierCenter) {
    // NaN is used as "no zoom given", so NaN never reaches setZoom.
    if (!Float.isNaN(zoom)) {
      this.magnifier.setZoom(zoom);
    }
    // The magnifier position is only passed on when it holds a specified offset.
    if ((0x7fffffff7fffffffL & magnifierCenter) != 9205357640488583168L) {
      // intBitsToFloat reads each 32-bit half back as a float, source x and y first, then
      // magnifier x and y.
      this.magnifier.show(Float.intBitsToFloat((int) (sourceCenter >> 32)), Float.intBitsToFloat((int) (sourceCenter & 4294967295L)), Float.intBitsToFloat((int) (magnifierCenter >> 32)), Float.intBitsToFloat((int) (magnifierCenter & 4294967295L)));
    } else {
      // The two-argument show sets only the source point.
      this.magnifier.show(Float.intBitsToFloat((int) (sourceCenter >> 32)), Float.intBitsToFloat((int) (sourceCenter & 4294967295L)));
    }
  }

  public MagnifierImpl(Magnifier magnifier) {
    super(magnifier);
  }
}
