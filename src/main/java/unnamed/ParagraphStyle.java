/*
 * Immutable holder of paragraph text settings: alignment, direction, line height, indent, platform
 * style, line-height style, line break, hyphens and motion. The constructor rejects a specified
 * negative lineHeight. merge overlays another style through ParagraphStyles.fastMerge. equals,
 * hashCode and toString cover all nine fields.
 */
package unnamed;

import androidx.compose.ui.text.PlatformParagraphStyle;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.text.style.TextMotion;

public final class ParagraphStyle implements StyleAnnotation {
   /**
    * Encoded as an int and rendered by TextAligns.describe; textDirection, lineBreak and hyphens
    * work the same way with their own describe helpers.
    */
   public final int textAlign;
   public final int textDirection;
   /**
    * Packed text-unit value compared with TextUnits.isEqual; TextUnits.UNSPECIFIED means not set
    * and skips the sign check.
    */
   public final long lineHeight;
   public final TextIndent textIndent;

   public final PlatformParagraphStyle platformStyle;
   public final LineHeightStyle lineHeightStyle;

   public final int lineBreak;
   public final int hyphens;
   public final TextMotion textMotion;

   public ParagraphStyle(int textAlign, int textDirection, long lineHeight, TextIndent textIndent, PlatformParagraphStyle platformStyle, LineHeightStyle lineHeightStyle, int lineBreak, int hyphens, TextMotion textMotion) {
      this.textAlign = textAlign;
      this.textDirection = textDirection;
      this.lineHeight = lineHeight;
      this.textIndent = textIndent;
      this.platformStyle = platformStyle;
      this.lineHeightStyle = lineHeightStyle;
      this.lineBreak = lineBreak;
      this.hyphens = hyphens;
      this.textMotion = textMotion;
      TextUnitKind[] kinds = TextUnits.KINDS;
      boolean valid = false;
      // Only a specified height is checked, and all fields are already assigned when it runs. For
      // example, a value of -2 is reported as lineHeight can't be negative (-2.0) through
      // InlineChecks.requireFailed.
      if (!TextUnits.isEqual(lineHeight, TextUnits.UNSPECIFIED)) {
         if (TextUnits.value(lineHeight) >= 0.0F) {
            valid = true;
         }

         if (!valid) {
            StringBuilder message = new StringBuilder("lineHeight can't be negative (");
            message.append(TextUnits.value(lineHeight));
            message.append(')');
            InlineChecks.requireFailed(message.toString());
         }
      }

   }

   /**
    * A null other returns this unchanged; otherwise this is the base and all nine of other's
    * fields go to fastMerge, which decides per field which value wins.
    */
   public final ParagraphStyle merge(ParagraphStyle other) {
      return other == null ? this : ParagraphStyles.fastMerge(this, other.textAlign, other.textDirection, other.lineHeight, other.textIndent, other.platformStyle, other.lineHeightStyle, other.lineBreak, other.hyphens, other.textMotion);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean result;
         if (other instanceof ParagraphStyle) {
            ParagraphStyle that = (ParagraphStyle)other;
            // lineHeight goes through TextUnits.isEqual rather than ==, and the nullable
            // references go through NullSafe.areEqual, so two nulls count as equal.
            if (this.textAlign == that.textAlign && this.textDirection == that.textDirection && TextUnits.isEqual(this.lineHeight, that.lineHeight) && NullSafe.areEqual(this.textIndent, that.textIndent) && NullSafe.areEqual(this.platformStyle, that.platformStyle) && NullSafe.areEqual(this.lineHeightStyle, that.lineHeightStyle) && this.lineBreak == that.lineBreak && this.hyphens == that.hyphens && NullSafe.areEqual(this.textMotion, that.textMotion)) {
               result = true;
            } else {
               result = false;
            }
         } else {
            result = false;
         }

         return result;
      }
   }

   @Override
   public final int hashCode() {
      // Folds the fields in the same order as equals with multiplier 31, and null references add
      // 0, so equal styles hash alike. For example, a textAlign of 3 starts the hash at 93. The
      // final textMotion term is added without a further multiply.
      int hash = Integer.hashCode(this.textAlign) * 31;
      hash = HashUtils.mixInt(this.textDirection, hash, 31);
      TextUnitKind[] kinds = TextUnits.KINDS;
      hash = HashUtils.mixLong(hash, this.lineHeight, 31);
      TextIndent textIndent = this.textIndent;
      hash = (hash + (textIndent != null ? textIndent.hashCode() : 0)) * 31;
      PlatformParagraphStyle platformStyle = this.platformStyle;
      hash = (hash + (platformStyle != null ? platformStyle.hashCode() : 0)) * 31;
      LineHeightStyle lineHeightStyle = this.lineHeightStyle;
      hash = (hash + (lineHeightStyle != null ? lineHeightStyle.hashCode() : 0)) * 31;
      hash = HashUtils.mixInt(this.lineBreak, hash, 31);
      hash = HashUtils.mixInt(this.hyphens, hash, 31);
      TextMotion textMotion = this.textMotion;
      return hash + (textMotion != null ? textMotion.hashCode() : 0);
   }

   @Override
   public final String toString() {
      // Int fields are shown through their describe helpers and lineHeight through
      // TextUnits.format; object fields use their own toString, and a null prints as null.
      String textAlign = TextAligns.describe(this.textAlign);
      String textDirection = TextDirections.describe(this.textDirection);
      String lineHeight = TextUnits.format(this.lineHeight);
      String lineBreak = LineBreaks.describe(this.lineBreak);
      String hyphens = HyphensModes.describe(this.hyphens);
      StringBuilder builder = StringBuilders.startWith("ParagraphStyle(textAlign=", textAlign, ", textDirection=", textDirection, ", lineHeight=");
      builder.append(lineHeight);
      builder.append(", textIndent=");
      builder.append(this.textIndent);
      builder.append(", platformStyle=");
      builder.append(this.platformStyle);
      builder.append(", lineHeightStyle=");
      builder.append(this.lineHeightStyle);
      builder.append(", lineBreak=");
      StringBuilders.appendAll(builder, lineBreak, ", hyphens=", hyphens, ", textMotion=");
      builder.append(this.textMotion);
      builder.append(')');
      return builder.toString();
   }
}
