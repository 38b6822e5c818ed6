package unnamed;

public final class ChildPlacer implements ed1 {
    public final tv2[] children;
    public final ia0 arrangement;
    public final int constraint;
    public final LayoutScope2 scope;
    public final int[] spacings;

    public ChildPlacer(tv2[] children, ia0 arrangement, int constraint, LayoutScope2 scope, int[] spacings) {
        this.children = children;
        this.arrangement = arrangement;
        this.constraint = constraint;
        this.scope = scope;
        this.spacings = spacings;
    }

    public final Object invoke(Object listenerOwner) {
        ListenerOwner owner = (ListenerOwner)listenerOwner;
        tv2[] children = this.children;
        int index = 0;

        // children and spacings are read in step, so spacings needs at least as many entries as
        // children.
        for (tv2 placeable : children) {
            int next = index + 1;
            placeable.getClass();
            Object data = placeable.C();
            ConstraintHolder holder;
            if (data instanceof ConstraintHolder) {
                holder = (ConstraintHolder)data;
            } else {
                holder = null;
            }

            ValidationState layoutDirection = this.scope.getLayoutDirection();
            SizedArrangement sized = null;
            // Parent data that is not a ConstraintHolder counts as having no holder.
            if (holder != null) {
                sized = holder.c;
            }

            int constraint = this.constraint;
            int position;
            // A child's own arrangement takes precedence over the shared one
            if (sized != null) {
                int size = placeable.a;
                position = sized.o.a(size, constraint, layoutDirection);
            } else {
                position = this.arrangement.b.a(placeable.a, constraint, layoutDirection);
            }

            // Each child gets its computed position plus the spacing at the same index.
            ListenerOwner.h(owner, placeable, position, spacings[index]);
            index = next;
        }

        return i84.a;
    }
}
