package unnamed;

public final class ChildLayoutNode extends LayoutNodeBase {
   @Override
   public final LayoutChild createChild(NodeSpec spec, int count, ChildOptions options) {
      // Children get this node's own source, so every descendant reports the same owner.
      return new ChildLayoutNode(this.source, spec, count, options);
   }

   @Override
   public final FlowSource getOwner() {
      return this.source;
   }

   public ChildLayoutNode(FlowSource source, NodeSpec spec, int count, ChildOptions options) {
      super(source, spec, count, options);
   }
}
