/*
 * Growable double array whose first size slots hold the live values; toArray returns a copy
 * trimmed to just those.
 */
package unnamed;

import java.util.Arrays;

public final class DoubleArrayBuffer extends BufferBase {
   public double[] buffer;
   public int size;

   @Override
   public final int getSize() {
      return this.size;
   }

   @Override
   public final Object toArray() {
      double[] values = this.buffer;
      int length = this.size;
      return Arrays.copyOf(values, length);
   }

   @Override
   public final void ensureCapacity(int requiredCapacity) {
      if (this.buffer.length < requiredCapacity) {
         // Grows to double the length, or straight to requiredCapacity when that is larger: length
         // 4 needing 6 becomes 8, and needing 10 becomes 10. An empty array jumps to
         // requiredCapacity.
         int newCapacity = this.buffer.length * 2;
         if (requiredCapacity >= newCapacity) {
            newCapacity = requiredCapacity;
         }
         double[] copy = new double[newCapacity];
         System.arraycopy(this.buffer, 0, copy, 0, this.buffer.length);
         this.buffer = copy;
      }
   }
}
