package unnamed;

/**
 * The slot-table writer as the group-closing code reads it: the parent group, the current
 * group's end, and closing a group.
 */
public abstract class SlotTableWriter {
    public int parent;
    public int currentGroupEnd;

    public abstract void skipToGroupEnd();

    public abstract boolean isNode(int group);

    public abstract void endGroup();
}
