/*
 * Places each measured child horizontally inside a fixed width. A child uses its own cross-axis
 * alignment from its row or column parent data when one is present, and the shared horizontal
 * alignment otherwise. The child at index i is placed with spacings[i] as its other coordinate, so
 * spacings must be at least as long as children.
 */
package unnamed;

import androidx.compose.foundation.layout.CrossAxisAlignment;
import androidx.compose.foundation.layout.RowColumnParentData;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.LayoutDirection;

public final class ChildPlacer implements ed1 {
    public final Placeable[] children;
    public final Alignment.Horizontal arrangement;
    public final int constraint;
    public final LayoutScope2 scope;
    public final int[] spacings;

    public ChildPlacer(Placeable[] children, Alignment.Horizontal arrangement, int constraint, LayoutScope2 scope, int[] spacings) {
        this.children = children;
        this.arrangement = arrangement;
        this.constraint = constraint;
        this.scope = scope;
        this.spacings = spacings;
    }

    /**
     * index follows the position in children, so each child is paired with its own entry in
     * spacings.
     */
    public final Object invoke(Object listenerOwner) {
        ListenerOwner owner = (ListenerOwner)listenerOwner;
        Placeable[] children = this.children;
        int index = 0;

        for (Placeable placeable : children) {
            int next = index + 1;
            placeable.getClass();
            Object data = placeable.getParentData();
            RowColumnParentData holder;
            // Parent data that is null, or of any other type, counts as having no alignment.
            if (data instanceof RowColumnParentData) {
                holder = (RowColumnParentData)data;
            } else {
                holder = null;
            }

            LayoutDirection layoutDirection = this.scope.getLayoutDirection();
            CrossAxisAlignment sized = null;
            if (holder != null) {
                sized = holder.getCrossAxisAlignment();
            }

            int constraint = this.constraint;
            int position;
            // A child's own arrangement takes precedence over the shared one
            if (sized != null) {
                int size = placeable.getWidth();
                // The per-child alignment is given the leftover space, constraint minus the
                // child's width; for example, a 40-wide child in a width of 100 leaves 60 to
                // distribute.
                position = sized.align$foundation_layout_release(constraint - size, layoutDirection, placeable, 0);
            } else {
                // The shared alignment takes the child's width and the full constraint as separate
                // values and works out the offset itself.
                position = this.arrangement.align(placeable.getWidth(), constraint, layoutDirection);
            }

            // ListenerOwner.h receives the child, its computed horizontal position and this
            // child's spacings entry.
            ListenerOwner.h(owner, placeable, position, spacings[index]);
            index = next;
        }

        return kotlin.Unit.INSTANCE;
    }
}
