package unnamed;

import androidx.compose.runtime.snapshots.StateObjectImpl;
import androidx.compose.runtime.snapshots.StateRecord;

/**
 * Compose runtime's state object base, under the names the derived state gives its record list's
 * members: a() its first record, e(record) a record prepended.
 */
public abstract class es3 extends StateObjectImpl {
    public abstract fs3 a();

    public abstract void e(fs3 record);

    @Override
    public final StateRecord getFirstStateRecord() {
        return a();
    }

    @Override
    public final void prependStateRecord(StateRecord value) {
        e((fs3) value);
    }
}
