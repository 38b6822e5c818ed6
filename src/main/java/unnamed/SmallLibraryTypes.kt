package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.LockFreeLinkedListNode

/*
 * Small library types under the names the decompiled code gives them: collection bases, a linked
 * list's node, a future's waiter slots, coroutine semaphore segments.
 */

/** A base class the decompiled code keeps only as a supertype. */
abstract class oj0 {
    companion object
}

/** A layer built over a parent layer; the decompiled subclasses pass none. */
abstract class qt1(@JvmField val parent: qt1?)

/** A read-only list backed by [kotlin.collections.AbstractList]. */
abstract class g1 : AbstractList<Any?>()

/** A list that never changes once built. */
interface a03 : List<Any?>

/** A node of kotlinx.coroutines' lock-free linked list. */
@OptIn(InternalCoroutinesApi::class)
open class Item : LockFreeLinkedListNode()

/** A value a [TimedRecord] carries with its time. */
interface TimedPayload

/** One entry of a state's history; a [SwapHolder] keeps the first and the latest. */
interface StateEntry

/** What futures share: the writer of their waiter slots, the atomic helper's plain writes. */
object FutureBase {
    @JvmField
    val atomicHelper = TimedBase()
}

/** A segment of a semaphore's queue of waiters: [id] in the queue, after [previous]. */
class SemaphoreSegment(@JvmField val id: Long, @JvmField val previous: SemaphoreSegment?, @JvmField val pointers: Int) {
    @JvmField
    val acquirers = java.util.concurrent.atomic.AtomicReferenceArray<Any?>(SemaphoreSegmentFactory.SEGMENT_SIZE)
}

object SemaphoreSegmentFactory {
    /** The waiters one segment holds, as kotlinx.coroutines sizes them. */
    @JvmField
    val SEGMENT_SIZE = Integer.getInteger("kotlinx.coroutines.semaphore.segmentSize", 16)
}

/** A user as a crash report names them. */
abstract class gk0

/** What a [PairProvider] of kind 0 combines: the content and its style. */
interface ContentSource

interface StyleSource

class StyledContent(@JvmField val content: ContentSource, @JvmField val style: StyleSource)

/** Emits this state when reading fails with an I/O error. */
data class IoErrorState(val ioError: Boolean)

/** What a [ServiceInitializer] keeps as its companion: nothing of its own. */
class ServiceDefaults

/** The settings a [ServiceInitializer] is built with. */
interface ServiceConfig

/** Calls back into a [ServiceInitializer]; [kind] tells which call. */
class ServiceCallback(@JvmField val initializer: ServiceInitializer, @JvmField val kind: Byte)

/** Holds the [callback] of the services a [ServiceInitializer] starts. */
class ServiceRegistrar(@JvmField val callback: ServiceCallback)

/** Maps built from key and value pairs. */
object PairMaps {
    @JvmStatic
    fun toMap(pairs: Array<JsonPair>): Map<Any?, Any?> = pairs.associate { it.first to it.second }
}

/** A set's view over its backing hash set, as the set's iterator walks it. */
class ElementSetView(@JvmField val backingSet: ElementSet)

/**
 * An open-addressing hash set: [metadata] holds one byte a slot in groups of eight (below 0x80 a full
 * slot), [elements] the slots' elements.
 */
class ElementSet(@JvmField val metadata: LongArray, @JvmField val elements: Array<Any?>)

/** Where a set's iterator is: the slot of the element it yielded last. */
class ElementCursor {
    @JvmField
    var current = -1
}

/** Where the record of this process is made once: [a] the lock, [b] whether [d] is made. */
class iz0 {
    @JvmField
    val a = Any()

    @JvmField
    @Volatile
    var b = false

    companion object {
        @JvmField
        val c = iz0()

        @JvmField
        var d: ThreadLocalCache? = null
    }
}

/** The process this code runs in: its pid and name. */
class ThreadLocalCache(@JvmField val holder: iz0, @JvmField val pid: Int, @JvmField val processName: String)
