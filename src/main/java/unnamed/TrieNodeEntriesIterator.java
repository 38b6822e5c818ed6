package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilderBaseIterator;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator;

import java.util.AbstractMap;
import java.util.Map;

/**
 * Walks one trie node's keys and values as entries of the map an EntryIterator walks; setting an
 * entry's value writes it through that iterator into the map.
 */
public final class TrieNodeEntriesIterator extends TrieNodeBaseIterator {
    public final EntryIterator parent;

    public TrieNodeEntriesIterator(EntryIterator parent) {
        this.parent = parent;
    }

    @Override
    public Map.Entry next() {
        // The node's buffer holds each key followed by its value.
        Object[] buffer = getBuffer();
        int index = getIndex();
        setIndex(index + 2);
        return new WritableEntry(parent, buffer[index], buffer[index + 1]);
    }

    /** An entry whose new value goes into the map through the iterator walking it. */
    static final class WritableEntry extends AbstractMap.SimpleEntry {
        final EntryIterator parent;

        WritableEntry(EntryIterator parent, Object key, Object value) {
            super(key, value);
            this.parent = parent;
        }

        @Override
        public Object setValue(Object value) {
            ((PersistentHashMapBuilderBaseIterator) parent.delegate).setValue(getKey(), value);
            return super.setValue(value);
        }
    }
}
