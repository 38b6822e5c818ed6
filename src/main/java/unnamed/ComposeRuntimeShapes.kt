package unnamed

import java.util.TreeMap

/*
 * Compose runtime and layout internals under the names the decompiled files give them, with only the
 * members those files use.
 */

/** A map of fields sorted by their keys, whose entry set is `MappedEntrySet` mode 1. */
class SortedFieldMap : TreeMap<Comparable<*>, Any?>()

/** Walks a `SortedFieldMap`'s entries in key order; removing through it removes from the map. */
class SortedMapIterator(map: SortedFieldMap) :
    MutableIterator<MutableMap.MutableEntry<Comparable<*>, Any?>> by map.entries.iterator()
