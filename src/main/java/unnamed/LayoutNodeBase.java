package unnamed;

import java.util.Map;

/**
 * A measured layout's placeable, as the alignment-line code reads it: its child, its measure
 * result's alignment lines, its position and the placing flags.
 */
public abstract class LayoutNodeBase {
    public boolean isPlacingForAlignment;
    public boolean isShallowPlacing;

    public abstract LayoutNodeBase getChild();

    public abstract Result getMeasureResult();

    public abstract int calculateAlignmentLine(AlignmentLine alignment);

    public abstract void replace();

    /** The position packed as x in the high 32 bits and y in the low. */
    public abstract long getPosition();

    public interface Result {
        Map<AlignmentLine, Integer> getAlignmentLines();
    }
}
