package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Compose runtime's slot-table writer, as the inlined group-moving code reads it: the group and
 * slot arrays with their gaps, the cursor, and the anchors. Each group takes five ints.
 */
public abstract class SlotReader {
    public int[] groups;
    public Object[] slots;
    public int currentGroup;
    public int currentSlot;
    public int parent;
    public int groupGapStart;
    public int slotsGapStart;
    public int slotsGapLen;
    public int slotsGapOwner;
    public int nodeCount;
    public ArrayList anchors = new ArrayList();
    public HashMap sourceInformationMap;

    /** A data index as the anchor stored for it: indexes past the gap count from the end. */
    public static int dataIndexToDataAnchor(int index, int gapStart, int gapLen, int capacity) {
        return index > gapStart ? -(((capacity - gapLen) - index) + 1) : index;
    }

    public abstract int groupSize(int index);

    public abstract int dataIndex(int[] groups, int address);

    public abstract int groupIndexToAddress(int index);

    public abstract void insertGroups(int size);

    public abstract void insertSlots(int size, int group);

    public abstract void moveGroupGapTo(int index);

    public abstract void moveSlotGapTo(int index, int group);

    public abstract int getSize();

    public abstract void reportGroupToParent(int group);

    public abstract int parentOf(int[] groups, int index);

    public abstract void startGroup();

    public abstract void advanceBy(int amount);

    public abstract boolean removeGroup();

    public abstract void skipToGroupEnd();

    public abstract void endGroup();

    public abstract boolean removeGroups(int start, int len);

    public abstract void removeSlots(int start, int len, int group);

    public abstract void updateContainsMark(int group);
}
