/*
 * Immutable path command that holds the target point of a move, with value equality over both
 * coordinates and a matching hash.
 */
package unnamed;

public final class PathMoveTo extends PathCommand {
   public final float moveX;
   public final float moveY;

   public PathMoveTo(float moveX, float moveY) {
      super(3);
      this.moveX = moveX;
      this.moveY = moveY;
   }

   public String toString() {
      return "MoveTo(x=" + this.moveX + ", y=" + this.moveY + ")";
   }

   public int hashCode() {
      int result = Float.hashCode(this.moveX);
      result = result * 31 + Float.hashCode(this.moveY);
      return result;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PathMoveTo)) {
         return false;
      } else {
         PathMoveTo that = (PathMoveTo)other;
         // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as different from -0.0f,
         // which keeps equals consistent with Float.hashCode.
         if (Float.compare(this.moveX, that.moveX) != 0) {
            return false;
         } else {
            return Float.compare(this.moveY, that.moveY) == 0;
         }
      }
   }
}
