/*
 * An EditOperation with no behaviour beyond its base class, exposing a shared DEFAULT built from
 * (1, 0, 2).
 */
package unnamed;

public final class SteppedIntProgression extends EditOperation {
   public static final SteppedIntProgression DEFAULT;

   static {
      DEFAULT = new SteppedIntProgression(1, 0, 2);
   }

   public SteppedIntProgression(int first, int second, int third) {
      super(first, second, third);
   }
}
