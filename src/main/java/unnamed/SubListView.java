/*
 * Exposes a range of a SnapshotStateList as a mutable List: each index is shifted by offset into
 * the backing list, and size follows the additions and removals made through the view. Most
 * operations first compare the backing list's modification count with expectedModCount and call
 * Preconditions.throwConcurrentModification on a mismatch, so changing the backing list directly
 * invalidates the view; mutators refresh the saved count after delegating.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class SubListView<E> implements List<E>, ListView {
    public final int offset;
    public final SnapshotStateList<E> backing;
    /**
     * Holds the backing list's modification count as of creation or as of this view's last change
     * of its own.
     */
    public int expectedModCount;
    public int size;

    /**
     * The range is not validated here; subList does that before calling. Example: offset 2 and
     * toIndex 5 give size 3.
     */
    public SubListView(SnapshotStateList<E> backing, int offset, int toIndex) {
        this.offset = offset;
        this.backing = backing;
        this.expectedModCount = ListSupport.modCount(backing);
        this.size = toIndex - offset;
    }

    public void checkForComodification() {
        if (ListSupport.modCount(backing) != expectedModCount) Preconditions.throwConcurrentModification();
    }

    @Override
    public boolean add(E element) {
        checkForComodification();
        // Appends at the window's end, offset + size, which may be in the middle of the backing
        // list.
        backing.add(offset + size, element);
        size++;
        expectedModCount = ListSupport.modCount(backing);
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends E> elements) {
        return addAll(size, elements);
    }

    @Override
    public E get(int index) {
        checkForComodification();
        ListSupport.checkIndex(index, size);
        return backing.get(offset + index);
    }

    @Override
    public E set(int index, E element) {
        // Unlike get, this checks the index before the modification count.
        ListSupport.checkIndex(index, size);
        checkForComodification();
        E result = backing.set(offset + index, element);
        expectedModCount = ListSupport.modCount(backing);
        return result;
    }

    @Override
    public void add(int index, E element) {
        checkForComodification();
        backing.add(offset + index, element);
        size++;
        expectedModCount = ListSupport.modCount(backing);
    }

    @Override
    public E remove(int index) {
        checkForComodification();
        E result = backing.remove(offset + index);
        size--;
        expectedModCount = ListSupport.modCount(backing);
        return result;
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> elements) {
        checkForComodification();
        index = offset + index;
        boolean result = backing.addAll(index, elements);
        if (result) {
            // Size grows by the argument's size only when the backing list reports a change.
            size += elements.size();
            expectedModCount = ListSupport.modCount(backing);
        }
        return result;
    }

    @Override
    public boolean remove(Object element) {
        int index = indexOf(element);
        if (index < 0) return false;
        remove(index);
        return true;
    }

    @Override
    public boolean removeAll(Collection<?> elements) {
        boolean result = false;
        for (Object element : elements) {
            // remove runs before result is read, so it is called for every element; each call
            // drops only the first match, so an element repeated in the argument removes one
            // occurrence per repeat.
            if (remove(element) || result) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean retainAll(Collection<?> elements) {
        checkForComodification();
        SnapshotStateList<E> backing = this.backing;
        int start = offset;
        int end = offset + size;
        int previousSize = backing.size();

        // The range's elements not in elements are removed from the backing list's current record.
        backing.retainAllInRange$runtime_release((Collection) elements, start, end);
        // The drop in the backing list's total size equals the number of elements removed from the
        // window, since only that range is touched.
        int relative = previousSize - backing.size();
        if (relative > 0) {
            expectedModCount = ListSupport.modCount(this.backing);
            size -= relative;
        }
        return relative > 0;
    }

    @Override
    public void clear() {
        // An empty window skips both the comodification check and the removal.
        if (size > 0) {
            checkForComodification();
            backing.removeRange(offset, size + offset);
            size = 0;
            expectedModCount = ListSupport.modCount(backing);
        }
    }

    @Override
    public boolean contains(Object element) {
        return indexOf(element) >= 0;
    }

    @Override
    public boolean containsAll(Collection<?> elements) {
        if (elements.isEmpty()) {
            return true;
        }
        for (Object element : elements) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public int indexOf(Object element) {
        checkForComodification();
        // Walks absolute indices offset to offset + size - 1 and converts the first match back to
        // a window index; for offset 4 and a match at 6 it returns 2.
        Iterator iterator = TimeoutRunner.intRange(offset, offset + size /*exclusive*/).iterator();
        int i;
        do {
            IntRangeIterator rangeIterator = (IntRangeIterator) iterator;
            if (!rangeIterator.inRange) {
                return -1;
            }
            i = rangeIterator.nextInt();
        } while (!ObjectUtils.equal(element, backing.get(i)));
        return i - offset;
    }

    @Override
    public int lastIndexOf(Object element) {
        checkForComodification();
        // Scans backward from the window's last absolute index, so the highest matching position
        // wins.
        for (int i = offset + size/*exclusive*/ - 1; i >= offset; i--) {
            if (ObjectUtils.equal(element, backing.get(i))) {
                return i - offset;
            }
        }
        return -1;
    }

    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        // The bounds are relative to this view, so toIndex may equal size but not exceed it.
        if (fromIndex < 0 || fromIndex > toIndex || toIndex > size) {
            Checks.throwIllegalArgument("fromIndex or toIndex are out of bounds");
        }
        checkForComodification();
        // Offsets add up, so the nested view addresses the backing list directly: offset 2 with
        // subList(1, 3) gives a view over backing indices 3 to 4, with size 2.
        return new SubListView<>(backing, offset + fromIndex, offset + toIndex);
    }

    @Override
    public Object[] toArray() {
        return CollectionArrays.toArray(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T[] toArray(T[] array) {
        return (T[]) CollectionArrays.toArrayInto(this, array);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Iterator<E> iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator<E> listIterator() {
        return listIterator(0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ListIterator<E> listIterator(int index) {
        checkForComodification();
        IntHolder current = new IntHolder();
        // The shared holder starts at index - 1, one position before the requested start.
        current.value = index - 1;
        return new SubListIterator(current, this);
    }
}
