package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Mode 0 walks a HashMapBuilder's entries and supports remove. Mode 1 walks an ItemGroup's items
 * and is read-only.
 */
public final class EntryIterator implements Iterator, MappedMarker {
    public final byte mode;
    public final Iterator delegate;

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                // Mode 0 reads the delegate's hasMore field instead of calling hasNext.
                return ((HashMapBuilderBaseIterator) this.delegate).hasMore;
            default:
                return this.delegate.hasNext();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.mode) {
            case 0:
                return (Map.Entry) ((Map.Entry) ((HashMapBuilderBaseIterator) this.delegate).next());
            default:
                return (GroupItem) this.delegate.next();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.mode) {
            case 0:
                ((HashMapBuilderBaseIterator) this.delegate).remove();
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public EntryIterator(HashMapBuilder map) {
        this.mode = 0;
        // The base iterator is handed eight entry iterators, each holding a reference to this
        // iterator.
        TrieNodeIterator[] nodeIterators = new TrieNodeIterator[8];
        for (int i = 0; i < 8; i++) {
            nodeIterators[i] = new TrieNodeEntriesIterator(this);
        }
        this.delegate = new HashMapBuilderBaseIterator(map, nodeIterators);
    }

    public EntryIterator(ItemGroup group) {
        this.mode = 1;
        this.delegate = group.items.iterator();
    }
}
