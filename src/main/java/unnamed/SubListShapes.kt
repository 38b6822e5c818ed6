@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList

/** A view of a mutable list, as Kotlin marks its mutable lists. */
interface ListView : kotlin.jvm.internal.markers.KMutableList

/** The runtime's snapshot state list, as its sub-lists check it. */
object ListSupport {
    /** The list's count of structural changes, which a sub-list compares to find changes it didn't make. */
    @JvmStatic
    fun modCount(list: SnapshotStateList<*>): Int = list.structure

    @JvmStatic
    fun checkIndex(index: Int, size: Int) {
        if (index !in 0 until size) throw IndexOutOfBoundsException("index ($index) is out of bound of [0, $size)")
    }
}

/** Kotlin's arrays of a collection's elements. */
object CollectionArrays {
    /** The elements in iteration order. */
    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val iterator = collection.iterator()
        return Array(collection.size) { iterator.next() }
    }

    /** The elements in [array] when they fit, else in a new array of its type. */
    @JvmStatic
    fun toArrayInto(collection: Collection<*>, array: Array<Any?>): Array<Any?> = java.util.ArrayList(collection).toArray(array)
}

/**
 * An iterator over a sub-list from the position after [current]; a state list can't be changed
 * through it.
 */
class SubListIterator<E>(private val current: IntHolder, private val list: SubListView<E>) : MutableListIterator<E> {
    override fun hasPrevious(): Boolean = current.value >= 0

    override fun nextIndex(): Int = current.value + 1

    override fun previous(): E {
        val index = current.value
        ListSupport.checkIndex(index, list.size)
        current.value = index - 1
        return list[index]
    }

    override fun previousIndex(): Int = current.value

    override fun hasNext(): Boolean = current.value < list.size - 1

    override fun next(): E {
        val index = current.value + 1
        ListSupport.checkIndex(index, list.size)
        current.value = index
        return list[index]
    }

    override fun add(element: E): Unit = modificationError()

    override fun remove(): Unit = modificationError()

    override fun set(element: E): Unit = modificationError()

    private fun modificationError(): Nothing = throw IllegalStateException("Cannot modify a state list through an iterator")
}
