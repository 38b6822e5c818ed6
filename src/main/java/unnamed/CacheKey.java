/*
 * Value-style key holding two ints and an easing curve. equals and hashCode cover all three
 * fields, and create turns them into a CacheValue without using its key argument.
 */
package unnamed;

public final class CacheKey implements KeyFactory {
   public final int first;
   public final int second;
   public final EasingCurve easing;

   public CacheKey(int first, int second, EasingCurve easing) {
      super();
      this.first = first;
      this.second = second;
      this.easing = easing;
   }

   @Override
   public final Spec create(TokenKey key) {
      int second = this.second;
      EasingCurve easing = this.easing;
      int first = this.first;
      return new CacheValue(first, second, easing);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other instanceof CacheKey) {
         CacheKey that = (CacheKey)other;
         if (that.first == this.first && that.second == this.second && Equality.areEqual(that.easing, this.easing)) {
            result = true;
            return result;
         }
      }

      result = false;
      return result;
   }

   @Override
   public final int hashCode() {
      // Mixes the fields with multiplier 31: first 2, easing hash 5 and second 3 give (62 + 5) *
      // 31 + 3 = 2080.
      return (this.first * 31 + this.easing.hashCode()) * 31 + this.second;
   }
}
