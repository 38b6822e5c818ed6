/*
 * A DrawerBase variant whose layout step only tells the node applier to reuse its node. DEFAULT is
 * one shared instance.
 */
package unnamed;

public final class ReusableDrawer extends DrawerBase {
    public static final ReusableDrawer DEFAULT = new ReusableDrawer(0, 0, 3);

    @Override // unnamed.DrawerBase
    public final void layout(ContextHolder contextHolder, NodeApplier nodeApplier, SlotEditor slotEditor, ScopeHolder scopeHolder, FlagsHolder flagsHolder) {
        nodeApplier.reuse();
    }

    public ReusableDrawer(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
