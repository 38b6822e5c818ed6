package unnamed;

/**
 * A state record made for the snapshot id given, its fields copied from another record by
 * copyFrom.
 */
public abstract class StateRecord extends fs3 implements Cloneable {
    protected StateRecord(long snapshotId) {
        setSnapshotId$runtime_release((int) snapshotId);
    }

    public abstract void copyFrom(StateRecord record);

    @Override
    public final void assign(androidx.compose.runtime.snapshots.StateRecord value) {
        copyFrom((StateRecord) value);
    }

    /** A record of the same kind; the snapshot system sets its id and link and assigns it. */
    @Override
    public final androidx.compose.runtime.snapshots.StateRecord create() {
        try {
            return (StateRecord) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
