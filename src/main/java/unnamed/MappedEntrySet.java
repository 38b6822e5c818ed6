/*
 * A Set of map entries layered over a map supplied by its owner, so changes through the set reach
 * that map and the iterator and size read it live. Each call switches on the stored mode and casts
 * the map to the type that mode expects, so a map of the wrong type fails only when a method first
 * casts it. In mode 1, add and remove both test membership through contains first, so they act
 * only on the presence or absence of the exact key-value pair.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilderEntriesIterator;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Entry-set view whose backing map depends on mode. For iteration and size, mode 0 needs a
 * PersistentHashMapBuilder and any other mode a SortedFieldMap. Only mode 1 handles add, clear, contains and
 * remove itself; other modes use AbstractSet.
 */
public class MappedEntrySet extends AbstractSet {

    public final byte mode;
    public final Map map;

    public MappedEntrySet(Map map, byte mode) {
        super();
        this.mode = mode;
        this.map = map;
    }

    @Override
    public boolean add(Object o) {
        switch (mode) {
            case 1:
                Map.Entry<Comparable, Object> entry = (Map.Entry<Comparable, Object>) o;
                // A key already mapped to a different value is not contained, so put replaces that
                // value and add returns true without growing the set: {a=1} plus entry a=2 gives
                // {a=2}, size still 1.
                if (!contains(entry)) {
                    ((SortedFieldMap) map).put(entry.getKey(), entry.getValue());
                    return true;
                }
                return false;
            default:
                // AbstractCollection.add throws UnsupportedOperationException, so in other modes
                // the set cannot grow.
                return super.add(o);
        }
    }

    @Override
    public void clear() {
        switch (mode) {
            case 1:
                ((SortedFieldMap) map).clear();
                return;
            default:
                // AbstractCollection.clear removes entry by entry through the iterator, so other
                // modes depend on that iterator supporting remove.
                super.clear();
        }
    }

    @Override
    public boolean contains(Object o) {
        switch (mode) {
            case 1:
                Map.Entry<Comparable, Object> entry = (Map.Entry<Comparable, Object>) o;
                Object value = ((SortedFieldMap) map).get(entry.getKey());
                Object value2 = entry.getValue();
                // get yields null for a missing key, so only the value comparison decides; two
                // nulls count as a match.
                return value == value2 || (value != null && value.equals(value2));
            default:
                // AbstractCollection.contains walks the iterator, so lookups in other modes take
                // time linear in the size.
                return super.contains(o);
        }
    }

    @Override
    public Iterator iterator() {
        byte mode = this.mode;
        Map map = this.map;
        switch (mode) {
            case 0:
                return new PersistentHashMapBuilderEntriesIterator((PersistentHashMapBuilder) map);
            default:
                return new SortedMapIterator((SortedFieldMap) map);
        }
    }

    @Override
    public boolean remove(Object o) {
        switch (mode) {
            case 1:
                Map.Entry<Comparable, Object> entry = (Map.Entry<Comparable, Object>) o;
                // The key is removed only when its current value equals the entry's value:
                // removing a=2 from {a=1} returns false and leaves the map unchanged.
                if (contains(entry)) {
                    ((SortedFieldMap) map).remove(entry.getKey());
                    return true;
                }
                return false;
            default:
                // AbstractCollection.remove searches through the iterator and deletes with the
                // iterator's remove.
                return super.remove(o);
        }
    }

    @Override
    public final int size() {
        byte mode = this.mode;
        Map map = this.map;
        switch (mode) {
            case 0:
                return ((PersistentHashMapBuilder) map).size();
            default:
                return ((SortedFieldMap) map).size();
        }
    }
}
