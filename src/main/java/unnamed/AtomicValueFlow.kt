/*
 * Holds one value that collectors observe, with writes made under the object's lock and reads made
 * through volatile Unsafe access on the backing field. null is stored as FlowMarkers.NULL, so a
 * null expect in updateState can mean "skip the comparison". Each collector owns a slot whose
 * state is NONE, PENDING or a parked continuation; updateState moves every slot to PENDING or
 * resumes its continuation, and collect resets the slot to NONE before waiting again. The version
 * counter lets one writer do the notifying while later writers only bump it and return, and that
 * writer loops until no newer version has appeared.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

class AtomicValueFlow(value: Any?) : AbstractFlow(), StateHolder, FlowSource, LayerWrapper {
    // odd while collectors are being notified of an update
    var version = 0

    @Volatile
    private var `_state$volatile`: Any? = value

    override fun asList(): List<Any?> {
        return listOf(getValue())
    }

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): FlowSource {
        // Returns this only for DROP_OLDEST with capacity 0, 1 or -2; for example capacity 1 with
        // DROP_OLDEST stays unfused, while capacity 64 goes to FlowFusion.fuse.
        return if ((capacity < 0 || capacity >= 2) && capacity != -2 || onBufferOverflow !== BufferOverflow.DROP_OLDEST) {
            FlowFusion.fuse(this, context, capacity, onBufferOverflow)
        } else {
            this
        }
    }

    @OptIn(InternalCoroutinesApi::class)
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val slot = allocateSlot() as CollectorSlot
        try {
            val job = coroutineContext[Job]
            var last: Any? = null
            while (true) {
                val current = UnsafeHolder.unsafe.getObjectVolatile(this, STATE_OFFSET)
                if (job != null && !job.isActive) {
                    throw job.getCancellationException()
                }
                // last starts null, so the first pass always emits; equality uses equals, so a new
                // value equal to the last one is not emitted again.
                if (last == null || last != current) {
                    collector.emit(if (current === FlowMarkers.NULL) null else current)
                    last = current
                }
                // suspend until an update marks this slot as pending
                val previous = slot.state.getAndSet(SlotMarkers.NONE)!!
                if (previous !== SlotMarkers.PENDING) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        if (!slot.state.compareAndSet(SlotMarkers.NONE, continuation)) {
                            continuation.resume(Unit)
                        }
                    }
                }
            }
        } finally {
            // The slot is freed even when cancellation or the collector throws.
            freeSlot(slot)
        }
    }

    override suspend fun emit(value: Any?) {
        setValue(value)
    }

    override fun getValue(): Any? {
        val result = UnsafeHolder.unsafe.getObjectVolatile(this, STATE_OFFSET)
        return if (result === FlowMarkers.NULL) null else result
    }

    fun compareAndSet(expect: Any?, update: Any?): Boolean {
        // Mapping null to the marker keeps expect non-null here, so compareAndSet always compares,
        // unlike setValue, which passes null to skip the check.
        return updateState(expect ?: FlowMarkers.NULL, update ?: FlowMarkers.NULL)
    }

    fun setValue(value: Any?) {
        updateState(null, if (value == null) FlowMarkers.NULL else value)
    }

    fun updateState(expect: Any?, update: Any?): Boolean {
        var currentVersion: Int
        var currentSlots: Array<*>?
        synchronized(this) {
            val current = UnsafeHolder.unsafe.getObjectVolatile(this, STATE_OFFSET)
            if (expect != null && current != expect) {
                return false
            }
            // An equal value counts as success without notifying any collector.
            if (current == update) {
                return true
            }
            UnsafeHolder.unsafe.putObjectVolatile(this, STATE_OFFSET, update)
            val startVersion = version
            if ((startVersion and 1) != 0) {
                // another caller is notifying the collectors and will pick up this update
                version = startVersion + 2
                return true
            }
            // For example version 4 becomes 5; if another writer bumps it to 7 meanwhile, the
            // final check sees 7 not 5, reloads the slots, loops with 7 and then sets 8.
            currentVersion = startVersion + 1
            version = currentVersion
            currentSlots = slots
        }
        while (true) {
            val collectorSlots = currentSlots as Array<CollectorSlot?>?
            if (collectorSlots != null) {
                for (slot in collectorSlots) {
                    if (slot != null) {
                        val slotState = slot.state
                        while (true) {
                            // A null state ends the work for that slot; PENDING needs nothing;
                            // NONE becomes PENDING; anything else is a parked continuation that is
                            // swapped to NONE and resumed.
                            val pending = slotState.get() ?: break
                            if (pending === SlotMarkers.PENDING) {
                                break
                            }
                            if (pending === SlotMarkers.NONE) {
                                if (slotState.compareAndSet(pending, SlotMarkers.PENDING)) {
                                    break
                                }
                                continue
                            }
                            if (slotState.compareAndSet(pending, SlotMarkers.NONE)) {
                                (pending as CancellableContinuation<Unit>).resume(Unit)
                                break
                            }
                        }
                    }
                }
            }
            synchronized(this) {
                val latestVersion = version
                if (latestVersion == currentVersion) {
                    version = currentVersion + 1
                    return true
                }
                currentSlots = slots
                currentVersion = latestVersion
            }
        }
    }

    companion object {
        /**
         * The offset is looked up once by the field's name, so renaming that field breaks every
         * Unsafe access.
         */
        @JvmField
        val STATE_OFFSET: Long = UnsafeHolder.unsafe.objectFieldOffset(
            AtomicValueFlow::class.java.getDeclaredField("_state\$volatile")
        )
    }
}
