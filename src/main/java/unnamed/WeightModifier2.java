/*
 * Stateless singleton that checks that a weight is positive, caps it at Float.MAX_VALUE and
 * appends a WeightModifier with true as its second argument.
 */
package unnamed;

public final class WeightModifier2 implements ModifierFactory {
   public static final WeightModifier2 INSTANCE = new WeightModifier2();

   @Override
   public final ComposeModifier weight(ComposeModifier modifier, float weight) {
      // The negated test also reports NaN, since NaN > 0 is false; infinity is capped to
      // Float.MAX_VALUE below.
      if (!(weight > (float)0)) {
         ArgumentChecks.fail("invalid weight; must be greater than zero");
      }

      ComposeModifier result = modifier.then(new WeightModifier(weight > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true));
      return result;
   }
}
