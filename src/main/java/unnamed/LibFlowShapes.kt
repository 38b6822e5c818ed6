package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn

/* The state flow's pieces, under the names AtomicValueFlow gives them. */

typealias UnsafeHolder = UnsafeAccess

/** A flow holding one value: what a collector replays, the value, and setting it by emitting. */
interface StateHolder : FlowCollector<Any?> {
    fun asList(): List<Any?>

    fun getValue(): Any?

    companion object
}

/** The value a state flow stores for null, since a null expected value means an unconditional set. */
object FlowMarkers {
    @JvmField
    val NULL = Any()
}

/** A collector slot's marks: waiting with nothing new, or an update not yet seen. */
object SlotMarkers {
    @JvmField
    val NONE = Any()

    @JvmField
    val PENDING = Any()
}

/** One collector's slot: null while free, else a mark or the continuation of a collector waiting for an update. */
class CollectorSlot {
    @JvmField
    val state = AtomicReference<Any?>(null)

    fun allocate(): Boolean {
        if (state.get() != null) return false
        state.set(SlotMarkers.NONE)
        return true
    }

    fun free() = state.set(null)
}

/**
 * A flow whose collectors each hold a slot, allocated when collection starts and freed when it ends; the
 * slot array grows as collectors join. Fusing with a context, capacity and overflow goes through [fuse].
 */
abstract class AbstractFlow : LayerWrapper {
    @JvmField
    protected var slots: Array<CollectorSlot?>? = null

    private var collectorCount = 0

    private var nextIndex = 0

    abstract fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): FlowSource

    override fun wrapLayer(coroutineContext: ExecutionContext, numEpisodes: Int, position: BufferMode): FlowSource =
        fuse(coroutineContext, numEpisodes, BufferOverflow.valueOf(position.name))

    fun allocateSlot(): Any = synchronized(this) {
        var array = slots ?: arrayOfNulls<CollectorSlot>(2).also { slots = it }
        if (collectorCount >= array.size) {
            array = array.copyOf(2 * array.size)
            slots = array
        }
        var index = nextIndex
        var slot: CollectorSlot
        while (true) {
            slot = array[index] ?: CollectorSlot().also { array[index] = it }
            index++
            if (index >= array.size) index = 0
            if (slot.allocate()) break
        }
        nextIndex = index
        collectorCount++
        slot
    }

    fun freeSlot(slot: CollectorSlot) = synchronized(this) {
        collectorCount--
        if (collectorCount == 0) nextIndex = 0
        slot.free()
    }
}

/** A flow fused with an operator: buffered by [capacity] and [onBufferOverflow], run in [context]. */
object FlowFusion {
    /** The capacity asking for no channel of its own (kotlinx.coroutines' `Channel.OPTIONAL_CHANNEL`). */
    private const val OPTIONAL_CHANNEL = -3

    fun fuse(flow: Flow<Any?>, context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): FlowSource {
        val buffered = if (capacity == OPTIONAL_CHANNEL) flow else flow.buffer(capacity, onBufferOverflow)
        return FusedFlowSource(buffered.flowOn(context))
    }
}

class FusedFlowSource(private val flow: Flow<Any?>) : FlowSource, Flow<Any?> by flow

/* DataStore's implementation as its update collector and state read (CollectFlowSuspend) see it. */

/**
 * A DataStore that waits for its initialization, hears of updates other processes made, and reads its
 * data: [prepare] reads and initializes it, failing as the first read failed; [execute] reads the data
 * again into the cache (under the store's lock when asked) and answers the new state.
 */
interface SyncService : DataStoreCore {
    val initialization: StoreInitialization

    fun counterSource(): UpdateNotifications

    val state: StoreStateCache

    suspend fun prepare()

    suspend fun execute(requireLock: Boolean): Any?
}

/** The store's initialization: the task its first read runs as. */
class StoreInitialization(@JvmField val task: Any?)

typealias Awaitable = kotlinx.coroutines.Deferred<*>

/** Where a store hears of updates: a signal each time another process wrote the data. */
interface UpdateNotifications {
    fun updates(): Flow<Unit>
}

/** The store's in-memory state. */
interface StoreStateCache {
    fun value(): Any?
}

/** The state a closed store ends in: no read or write changes it. */
typealias FinalResult = Closed

/** [flow] with a buffer of [capacity] (-1 keeps only the latest value). */
fun NodeKind.buffer(flow: Flow<Unit>, capacity: Int): Flow<Unit> = flow.buffer(capacity)

/*
 * DataStore's write of new data (ScopedEmissionJob): the store's version is bumped, the data written
 * through the write scope, and the cache given the new data with its version.
 */

/** The version a write got (Kotlin's `Ref.IntRef`, under the name the write gives it). */
class IntCounter {
    @JvmField
    var count = 0
}

/** The store a write runs for: the task bumping its version, and the cache its new data goes to. */
interface EmissionSource {
    fun countTask(): VersionIncrement

    val events: DataCache
}

/** Increments the store's version (shared by its processes) and answers the new one, [frame] its caller. */
fun interface VersionIncrement {
    fun await(frame: Continuation<*>): Any?
}

/** The store's in-memory cache: [post] keeps the data a write produced. */
fun interface DataCache {
    fun post(event: EmissionEvent)
}

/** Written data: its hash code, the version it was written at, and the value. */
class EmissionEvent(@JvmField val hashCode: Int, @JvmField val version: Int, @JvmField val value: Any?)

/** A write scope over the store's file, closed once the write is done; its writes run in [context]. */
interface ClosableScope {
    val closed: java.util.concurrent.atomic.AtomicBoolean

    val context: CoroutineContext

    suspend fun writeData(value: Any?)
}

/** Writes [value] through [scope]. */
class ScopeBlock(@JvmField val scope: ClosableScope, @JvmField val value: Any?, @JvmField val completion: Any?) {
    suspend fun invoke() = scope.writeData(value)
}

/** Runs [block] in [context], [frame] its caller. */
fun CoroutineHelpers.runIn(context: CoroutineContext, block: ScopeBlock, frame: Continuation<*>): Any? =
    frameCall(frame) { kotlinx.coroutines.withContext(context) { block.invoke() } }
