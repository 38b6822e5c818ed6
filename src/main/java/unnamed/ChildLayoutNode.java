/*
 * LayoutChild subtype whose createChild makes another ChildLayoutNode over the same FlowSource
 * with the given context, count and overflow policy, and whose getOwner returns that source.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;

public final class ChildLayoutNode extends LayoutChild {
   @Override
   public final LayoutChild createChild(CoroutineContext spec, int count, BufferOverflow options) {
      return new ChildLayoutNode(this.source, spec, count, options);
   }

   @Override
   public final FlowSource getOwner() {
      return this.source;
   }

   public ChildLayoutNode(FlowSource source, CoroutineContext spec, int count, BufferOverflow options) {
      super(source, spec, count, options);
   }
}
