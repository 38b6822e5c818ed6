/*
 * Holds six size levels from xxSmall to xLarge, and in the constructor points six role fields at
 * them: display, headline, title, body, label and caption. Only the six size levels take part in
 * equals, hashCode and toString, which is enough because each role field is one of those levels.
 * Levels are dereferenced without null checks, so every level must be non-null.
 */
package unnamed;

public final class Typography {
   public final TypographyLevel xxSmall;
   public final TypographyLevel xSmall;
   public final TypographyLevel small;
   public final TypographyLevel medium;
   public final TypographyLevel large;
   public final TypographyLevel xLarge;
   public final TypographyLevel display;
   public final TypographyLevel headline;
   public final TypographyLevel title;
   public final TypographyLevel body;
   public final TypographyLevel label;
   public final TypographyLevel caption;

   public Typography(TypographyLevel xxSmall, TypographyLevel xSmall, TypographyLevel small, TypographyLevel medium, TypographyLevel large, TypographyLevel xLarge) {
      this.xxSmall = xxSmall;
      this.xSmall = xSmall;
      this.small = small;
      this.medium = medium;
      this.large = large;
      this.xLarge = xLarge;
      // The roles the screens use: display is a title beside a link in a row, headline a field's hint and a link.
      this.display = large;
      // headline and body both resolve to small, so they cannot differ without changing this
      // mapping.
      this.headline = small;
      this.title = medium;
      this.body = small;
      // label and caption take the two smallest levels, while xLarge is held but used by no role.
      this.label = xSmall;
      this.caption = xxSmall;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Typography) {
            boolean same;
            compare: {
               Typography that = (Typography)other;
               // Compares the six size levels with equals in declaration order; the role fields
               // follow from them and are not compared.
               if (this.xxSmall.equals(that.xxSmall) && this.xSmall.equals(that.xSmall) && this.small.equals(that.small) && this.medium.equals(that.medium) && this.large.equals(that.large)) {
                  if (this.xLarge.equals(that.xLarge)) {
                     same = true;
                     break compare;
                  }
               }

               same = false;
            }

            if (same) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Folds the six levels with multiplier 31 in the same order as equals, so equal typographies
      // hash alike; a null level throws NullPointerException here.
      int hash = this.xxSmall.hashCode() * 31;
      hash = (this.xSmall.hashCode() + hash) * 31;
      hash = (this.small.hashCode() + hash) * 31;
      hash = (this.medium.hashCode() + hash) * 31;
      hash = (this.large.hashCode() + hash) * 31;
      return this.xLarge.hashCode() + hash;
   }

   @Override
   public final String toString() {
      TypographyLevel xxSmall = this.xxSmall;
      TypographyLevel xSmall = this.xSmall;
      TypographyLevel small = this.small;
      TypographyLevel medium = this.medium;
      TypographyLevel large = this.large;
      TypographyLevel xLarge = this.xLarge;
      // The output starts with InviTypography( rather than the class name and lists only the six
      // levels, not the role fields.
      StringBuilder builder = new StringBuilder("InviTypography(xxSmall=");
      builder.append(xxSmall);
      builder.append(", xSmall=");
      builder.append(xSmall);
      builder.append(", small=");
      builder.append(small);
      builder.append(", medium=");
      builder.append(medium);
      builder.append(", large=");
      builder.append(large);
      builder.append(", xLarge=");
      builder.append(xLarge);
      builder.append(")");
      return builder.toString();
   }
}
