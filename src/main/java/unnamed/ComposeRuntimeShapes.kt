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

/** The ints and objects a change-list edit was recorded with. */
class OperationArgs(@JvmField val objects: Array<Any?>) {
    fun objectAt(index: Int): Any? = objects[index]
}

/** What an edit runs against besides the applier and the slots: the composition's scopes, if any. */
class OperationContext(@JvmField val scopes: ScopeRegistry?)

/** Where an edit reports a failure from. */
interface OperationErrorContext

/** A recompose scope's entry in a composition's registry. */
class ScopeEntry

/** A change-list edit as the node-reusing code types it: [layout] applies it. */
abstract class DrawerBase(ints: Int, objects: Int, kind: Int) : EditOperation(ints, objects, kind) {
    abstract fun layout(
        args: ContextHolder,
        applier: NodeApplier,
        slots: SlotEditor,
        scopes: ScopeHolder,
        errorContext: FlagsHolder,
    )
}

/** The slot table a [DrawerBase] edit writes. */
interface SlotEditor

/** The remembered scopes a [DrawerBase] edit may touch. */
interface ScopeHolder

/** Where a [DrawerBase] edit reports a failure from. */
interface FlagsHolder

/** A set of insets as the layout code passes it around. */
interface wf4

/** Where a [WrappedInsets] takes its added part from. */
interface SourceHolder

/** Insets [wrapped] together with the [source] set when they were wrapped. */
class WrappedInsets(@JvmField val wrapped: wf4, @JvmField val source: SourceHolder?) : wf4
