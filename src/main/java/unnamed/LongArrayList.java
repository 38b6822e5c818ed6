/*
 * Growable array of primitive longs. Here size counts the slots in use, and the backing array may
 * be longer. add grows capacity by half when the array is full. equals, hashCode and toString only
 * look at the first size elements, so spare capacity never affects them.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayList {
    public int size;
    public long[] elements;

    public LongArrayList() {
       this(16);
    }

    public LongArrayList(int i) {
       // Capacity 0 reuses the shared LongArrays.EMPTY array; the first add then grows it to
       // max(1, 0) = 1 slot.
       this.elements = i == 0 ? LongArrays.EMPTY : new long[i];
    }

    public final void add(long v) {
        int size = this.size;
        int i = 1;
        if (this.elements.length < size + 1) {
            long[] array = this.elements;
            // Growth example: a full array of 16 becomes max(17, 16 * 3 / 2) = 24. The size + 1
            // term matters for lengths 0 and 1, where growing by half adds nothing.
            this.elements = Arrays.copyOf(array, Math.max(size + 1, array.length * 3 / 2));
        }
        long[] array = this.elements;
        int index = this.size;
        array[index] = v;
        this.size = i + index;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof LongArrayList) {
            LongArrayList other = (LongArrayList) obj;
            int otherSize = other.size;
            int size = this.size;
            if (otherSize == size) {
                long[] elements = this.elements;
                long[] otherElements = other.elements;
                IndexRange range = TimeoutRunner.indicesBetween(0, size);
                int index = range.first;
                int last = range.last;
                if (index <= last) {
                    // Compares elements pairwise over the range from indicesBetween and stops at
                    // the first mismatch. An empty range means two lists of equal size are equal.
                    for (; elements[index] == otherElements[index]; index++) {
                        if (index == last) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        long[] elements = this.elements;
        int size = this.size;
        int hashCode = 0;
        for (int index = 0; index < size; index++) {
            // Each element hash is multiplied by 31 and summed, so the result ignores order: [1,
            // 2] and [2, 1] hash the same, though equals tells them apart.
            hashCode += Long.hashCode(elements[index]) * 31;
        }
        return hashCode;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        long[] elements = this.elements;
        int size = this.size;
        for (int index = 0; index < size; index++) {
            long value = elements[index];
            if (index != 0) {
                sb.append(", ");
            }
            if (index == -1) {
                sb.append("...");
                break;
            }
            // Output looks like [1, 2, 3], and an empty list prints [].
            sb.append(value);
        }
        sb.append("]");
        return sb.toString();
    }
}
