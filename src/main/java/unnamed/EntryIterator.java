/*
 * Puts two different iterators behind one Iterator, with the mode byte set by each constructor
 * choosing which one is used. Every call switches on mode. Mode 0 casts the delegate to the map
 * builder's base iterator and forwards hasNext, next and remove to it. Any other mode forwards
 * hasNext and next to a plain list iterator and rejects remove.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilderBaseIterator;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator;
import java.util.Iterator;
import java.util.Map;

/**
 * Mode 0 walks a PersistentHashMapBuilder's entries and supports remove. Mode 1 walks an ItemGroup's items
 * and is read-only.
 */
public final class EntryIterator implements Iterator, MappedMarker {
    public final byte mode;
    public final Iterator delegate;

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                                return ((PersistentHashMapBuilderBaseIterator) this.delegate).hasNext();
            default:
                return this.delegate.hasNext();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.mode) {
            case 0:
                return (Map.Entry) ((Map.Entry) ((PersistentHashMapBuilderBaseIterator) this.delegate).next());
            default:
                // The cast fails with ClassCastException if the group's items list holds anything
                // other than GroupItem.
                return (GroupItem) this.delegate.next();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.mode) {
            case 0:
                ((PersistentHashMapBuilderBaseIterator) this.delegate).remove();
                return;
            default:
                // The message matches the read-only contract of mode 1; nothing is removed from
                // the group.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * Eight trie-node entry iterators are created, each given this wrapper, and the builder's base
     * iterator walks the builder's trie with that array.
     */
    public EntryIterator(PersistentHashMapBuilder map) {
        this.mode = 0;
        TrieNodeBaseIterator[] nodeIterators = new TrieNodeBaseIterator[8];
        for (int i = 0; i < 8; i++) {
            nodeIterators[i] = new TrieNodeEntriesIterator(this);
        }
        this.delegate = new PersistentHashMapBuilderBaseIterator(map, nodeIterators);
    }

    /**
     * The group's own list iterator is used directly, so changing that list during iteration
     * follows that list's iterator rules.
     */
    public EntryIterator(ItemGroup group) {
        this.mode = 1;
        this.delegate = group.items.iterator();
    }
}
