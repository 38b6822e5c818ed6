@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.collection.MutableObjectIntMap
import androidx.compose.runtime.SnapshotThreadLocal
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.runtime.snapshots.StateRecord
import androidx.compose.runtime.snapshots.current
import androidx.compose.runtime.snapshots.currentSnapshot
import androidx.compose.runtime.snapshots.lock
import androidx.compose.runtime.snapshots.newOverwritableRecordLocked

/** Compose runtime's snapshot, as a derived state's record checks it: its id and write count. */
open class ReaderSnapshot(@JvmField val snapshot: Snapshot) {
    fun getId(): Long = snapshot.id.toLong()

    fun getWriteCount(): Int = snapshot.writeCount
}

/** The current snapshot as the derived state reads it: e its read observer, g its id, h its write count, m the end of its initialization. */
class ro3(snapshot: Snapshot) : ReaderSnapshot(snapshot) {
    fun e(): SuspendFunction1? = snapshot.readObserver?.let { ReadObserverFunction(it) }

    fun g(): Long = snapshot.id.toLong()

    fun h(): Int = snapshot.writeCount

    fun m() = snapshot.notifyObjectsInitialized()
}

/** A snapshot's read observer, told of each state object read. */
class ReadObserverFunction(private val observer: (Any) -> Unit) : SuspendFunction1 {
    override fun invoke(p1: Any?): Any? = observer(p1!!)
}

/** Compose runtime's snapshot functions: h the current snapshot, c the global lock, g and f a state's readable record, k a record to overwrite. */
object xo3 {
    @JvmField
    val c: Any = lock

    @JvmStatic
    fun h(): ro3 = ro3(currentSnapshot())

    @JvmStatic
    fun <T : StateRecord> g(record: T, snapshot: ReaderSnapshot): T = current(record, snapshot.snapshot)

    @JvmStatic
    fun <T : StateRecord> f(record: T): T = current(record)

    @JvmStatic
    fun <T : StateRecord> k(record: T, state: StateObject): T = record.newOverwritableRecordLocked(state)
}

object SnapshotHelpers {
    @JvmField
    val lock: Any = xo3.c

    /** The record of [record]'s chain readable in [snapshot]. */
    @JvmStatic
    fun <T : StateRecord> firstRecord(record: T, snapshot: ReaderSnapshot): T = current(record, snapshot.snapshot)
}

/** The depth of nested derived-state calculations on a thread. */
class xp1 {
    @JvmField
    var a: Int = 0
}

/** A value per thread: get, and r to set it. */
class ul3 {
    private val local = SnapshotThreadLocal<Any?>()

    fun get(): Any? = local.get()

    fun r(value: Any?) = local.set(value)
}

/** Told when a derived state's calculation starts (b) and is done (a). */
interface le1 {
    fun a()

    fun b()
}

/** A derived-state observer as the record's hash check calls it: begin and end of a calculation. */
interface SnapshotObserver : le1 {
    fun begin() = b()

    fun end() = a()
}

/** The thread's calculation depth (a) and derived-state observers (a()). */
object fp3 {
    @JvmField
    val a = ul3()

    private val observers = SnapshotThreadLocal<ListenerList<Any?>>()

    /** This thread's derived-state observers. */
    @JvmStatic
    fun a(): ListenerList<Any?> = observers.get() ?: ListenerList<Any?>(arrayOfNulls(0)).also { observers.set(it) }
}

object SnapshotThreadState {
    @JvmStatic
    fun observers(): ListenerList<Any?> = fp3.a()
}

/**
 * The read observer of a derived state's calculation: each state object read is put in [table] at the
 * least depth it was read at, relative to [baseDepth]; a calculation that reads its own state fails.
 */
class pr0(
    private val derived: Any,
    private val tracker: xp1,
    private val table: MutableObjectIntMap<Any>,
    private val baseDepth: Int,
    kind: Byte,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        check(value !== derived) { "A derived state calculation cannot read itself" }
        if (value is StateObject) {
            val depth = tracker.a - baseDepth
            table[value] = minOf(depth, table.getOrDefault(value, Int.MAX_VALUE))
        }
    }
}
