/*
 * Caches the value of the scope action and reuses it while its ReadSetEntry record stays valid for
 * the current snapshot. getValue reports this object to the snapshot's read observer, then calls
 * recalculate, which either keeps a valid record or reruns the action, collecting the dependencies
 * it reads into a fresh map stored in a new record. Listeners from fp3.a() get b() before and a()
 * after each evaluation or replay, and a thread-local tracker's a field holds a nesting level that
 * is raised during evaluation and restored afterwards.
 */
package unnamed;

import androidx.collection.MutableObjectIntMap;
import androidx.collection.ObjectIntMap;

public final class DerivedState extends es3 implements tr3 {
    public final Action scope;
    /**
     * Newest record; replaced through e, which casts, so only a ReadSetEntry may be passed in.
     */
    public ReadSetEntry state;

    public DerivedState(Action scope) {
        this.scope = scope;
        this.state = new ReadSetEntry(xo3.h().g());
    }

    @Override
    public final fs3 a() {
        return this.state;
    }

    @Override
    public final void e(fs3 fs) {
        this.state = (ReadSetEntry) fs;
    }

    @Override
    public final Object getValue() {
        // Registers the derived state itself as read before computing, so an observer sees it even
        // when the cached value is reused.
        SuspendFunction1 observer = xo3.h().e();
        if (observer != null) {
            observer.invoke(this);
        }
        ro3 snapshot = xo3.h();
        return recalculate((ReadSetEntry) xo3.g(this.state, snapshot), snapshot, true, this.scope).value;
    }

    /**
     * Returns entry unchanged when isValid accepts it for snapshot; otherwise runs action and
     * returns a new record. notify only matters on the valid path.
     */
    public final ReadSetEntry recalculate(ReadSetEntry entry, ro3 snapshot, boolean notify, Action action) {
        if (entry.isValid(this, snapshot)) {
            if (notify) {
                ListenerList listeners = fp3.a();
                Object[] items = listeners.items;
                int count = listeners.size;
                for (int i = 0; i < count; i++) {
                    ((le1) items[i]).b();
                }
                try {
                    ObjectIntMap table = entry.table;
                    ul3 threadLocal = fp3.a;
                    xp1 tracker = (xp1) threadLocal.get();
                    if (tracker == null) {
                        tracker = new xp1();
                        threadLocal.r(tracker);
                    }
                    int baseCount = tracker.a;
                    Object[] values = table.keys;
                    int[] hashes = table.values;
                    long[] metadata = table.metadata;
                    // Walks the androidx ScatterMap layout: each long holds eight control bytes, a
                    // byte below 128 marks a full slot, and a group with no full slot is skipped
                    // by the test below.
                    int last = metadata.length - 2;
                    // Report every recorded dependency to the read observer again.
                    if (last >= 0) {
                        int group = 0;
                        while (true) {
                            long bits = metadata[group];
                            if ((~bits << 7 & bits & 0x8080808080808080L) != -9187201950435737472L) {
                                // groupSize is 8 for every group before last and 7 for the last,
                                // since at group == last ~0 >>> 31 is 1; a last group that is
                                // scanned ends the loop.
                                int groupSize = 8 - (~(group - last) >>> 31);
                                for (int bit = 0; bit < groupSize; bit++) {
                                    if ((bits & 0xffL) < 128L) {
                                        // Slot index is group*8 + bit, so group 2, bit 3 reads
                                        // index 19.
                                        int index = (group << 3) + bit;
                                        Object value = values[index];
                                        int hash = hashes[index];
                                        Object observed = value;
                                        // The level is raised by the int stored for this
                                        // dependency while the observer is told of it, and reset
                                        // to baseCount after the scan.
                                        tracker.a = baseCount + hash;
                                        SuspendFunction1 observer = snapshot.e();
                                        if (observer != null) {
                                            observer.invoke(observed);
                                        }
                                    }
                                    bits >>= 8;
                                }
                                if (groupSize != 8) {
                                    break;
                                }
                            }
                            if (group == last) {
                                break;
                            }
                            group++;
                        }
                    }
                    tracker.a = baseCount;
                } finally {
                    Object[] items1 = listeners.items;
                    int count1 = listeners.size;
                    for (int i = 0; i < count1; i++) {
                        ((le1) items1[i]).a();
                    }
                }
            }
            return entry;
        }
        // Dependencies read during this evaluation are collected here through the pr0 callback,
        // which gets this, the tracker, the map and baseCount.
        MutableObjectIntMap table = new MutableObjectIntMap();
        ul3 threadLocal = fp3.a;
        xp1 tracker = (xp1) threadLocal.get();
        if (tracker == null) {
            tracker = new xp1();
            threadLocal.r(tracker);
        }
        int baseCount = tracker.a;
        ListenerList listeners = fp3.a();
        Object[] items = listeners.items;
        int count = listeners.size;
        for (int i = 0; i < count; i++) {
            ((le1) items[i]).b();
        }
        // The level is raised by one while action runs, for example from 0 to 1 for a top-level
        // read, and put back afterwards.
        int next = baseCount + 1;
        Object value;
        try {
            tracker.a = next;
            value = ErrorParser.J(new pr0(this, tracker, table, baseCount, (byte) 0), action);
            tracker.a = baseCount;
        } finally {
            Object[] items1 = listeners.items;
            int count1 = listeners.size;
            for (int i = 0; i < count1; i++) {
                ((le1) items1[i]).a();
            }
        }
        Object lock = xo3.c;
        ReadSetEntry result;
        synchronized (lock) {
            ro3 current = xo3.h();
            ReadSetEntry old = this.state;
            fs3 fresh;
            // The inner block locks the same object again; Java monitors are reentrant, so this
            // nesting does not block.
            synchronized (lock) {
                fresh = xo3.k(old, this);
                fresh.a(old);
                fresh.setSnapshotId$runtime_release((int) current.g());
            }
            result = (ReadSetEntry) fresh;
            result.table = table;
            result.validHash = result.computeHash(this, current);
            result.value = value;
        }
        xp1 tracker2 = (xp1) fp3.a.get();
        // Only when the tracker is back at level 0 is m() called and validSnapshotId and hash
        // refreshed; either way the same record is returned.
        if (tracker2 != null && tracker2.a == 0) {
            xo3.h().m();
            synchronized (lock) {
                ro3 snapshot2 = xo3.h();
                result.validSnapshotId = snapshot2.g();
                result.hash = snapshot2.h();
            }
            return result;
        }
        return result;
    }

    /**
     * Same as getValue without the observer calls: notify is false and the whole record is
     * returned rather than its value.
     */
    public final ReadSetEntry peekValue() {
        ro3 snapshot = xo3.h();
        return recalculate((ReadSetEntry) xo3.g(this.state, snapshot), snapshot, false, this.scope);
    }

    @Override
    public final String toString() {
        ReadSetEntry first = (ReadSetEntry) xo3.f(this.state);
        ReadSetEntry second = (ReadSetEntry) xo3.f(this.state);
        // Shows the value only when the record is valid, so printing never runs the scope action.
        return "DerivedState(value=" + (second.isValid(this, xo3.h()) ? String.valueOf(second.value) : "<Not calculated>") + ")@" + hashCode();
    }
}
