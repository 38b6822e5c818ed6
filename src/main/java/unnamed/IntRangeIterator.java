/*
 * Walks an int progression from first to last by step, counting last itself, and rejects remove.
 * last must be reachable from first by whole steps, because nextInt ends only on a value equal to
 * last. For example, first 1, last 7, step 3 yields 1, 4, 7.
 */
package unnamed;

import java.util.Iterator;

public final class IntRangeIterator implements Iterator, MappedMarker {
   public final int step;
   public final int last;
   public boolean inRange;
   public int next;

   public IntRangeIterator(int first, int last, int step) {
      this.step = step;
      this.last = last;
      boolean hasElements = true;
      // A positive step with first above last, or a non-positive step with first below last, gives
      // an empty iterator; next is then parked on last and hasNext is false.
      if (step > 0) {
         if (first > last) {
            hasElements = false;
         }
      } else if (first < last) {
         hasElements = false;
      }

      this.inRange = hasElements;
      if (!hasElements) {
         first = this.last;
      }

      this.next = first;
   }

   @Override
   public final boolean hasNext() {
      return this.inRange;
   }

   @Override
   public final Object next() {
      return nextInt();
   }

   public final int nextInt() {
      int value = this.next;
      int lastValue = this.last;
      // Reaching last returns it once and clears inRange; any later call goes to
      // IteratorErrors.noMoreElements.
      if (value == lastValue) {
         if (this.inRange) {
            this.inRange = false;
            return value;
         }

         IteratorErrors.noMoreElements();
         return 0;
      }

      this.next = this.step + value;
      return value;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
