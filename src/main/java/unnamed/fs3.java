package unnamed;

/** Compose runtime's state record, with assign under the name a. */
public abstract class fs3 extends androidx.compose.runtime.snapshots.StateRecord {
    public final void a(androidx.compose.runtime.snapshots.StateRecord value) {
        assign(value);
    }
}
