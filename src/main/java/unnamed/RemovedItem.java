/*
 * Wrapper for one removed Item, whose toString prints it as Removed[item].
 */
package unnamed;

public final class RemovedItem {
   public final Item item;

   public RemovedItem(Item item) {
      super();
      this.item = item;
   }

   @Override
   public final String toString() {
      return "Removed[" + this.item + ']';
   }
}
