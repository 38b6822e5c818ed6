/*
 * Sets matched when any visited value is the very same object as target, compared by reference;
 * keys are ignored.
 */
package unnamed;

public final class TargetMatcher implements ItemVisitor {
   public boolean matched;
   public final Token target;

   public TargetMatcher(Token target) {
      this.target = target;
   }

   public final void a(ItemKey key, Object value) {
      if (value == this.target) {
         this.matched = true;
      }

   }
}
