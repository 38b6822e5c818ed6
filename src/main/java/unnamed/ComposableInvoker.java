/*
 * Holds the arguments of a LayoutPlacer.ClickableText call so it can be run later as a
 * two-argument composable lambda that takes a composer and a changed mask. The incoming mask is
 * not used. Instead, the stored content byte with bit 0 set goes through updateChangedFlags, and
 * transformOrigin is passed as the last argument.
 */
package unnamed;

public final class ComposableInvoker implements sd1 {
   public final mh modifier;
   public final ComposeModifier shape;
   public final TextStyle2 colors;
   public final boolean enabled;
   public final boolean selected;
   public final int tonalElevation;
   public final ed1 shadowElevation;
   public final ed1 color;
   public final byte content;
   public final byte transformOrigin;

   /**
    * selected arrives as an int and is kept as a boolean, where any nonzero value is true. content
    * and transformOrigin are narrowed to bytes, so values outside -128..127 wrap around.
    */
   public ComposableInvoker(mh modifier, ComposeModifier shape, TextStyle2 colors, boolean enabled, int selected, int tonalElevation, ed1 shadowElevation, ed1 color, int content, int transformOrigin) {
      this.modifier = modifier;
      this.shape = shape;
      this.colors = colors;
      this.enabled = enabled;
      this.selected = selected != 0;
      this.tonalElevation = tonalElevation;
      this.shadowElevation = shadowElevation;
      this.color = color;
      this.content = (byte)content;
      this.transformOrigin = (byte)transformOrigin;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Integer)changedArg).intValue();
      int changed = ErrorParser.updateChangedFlags(this.content | 1);
      mh modifier = this.modifier;
      ComposeModifier shape = this.shape;
      TextStyle2 colors = this.colors;
      boolean enabled = this.enabled;
      // Turned back into 0 or 1 because ClickableText takes an int in this position.
      int selected = this.selected ? 1 : 0;
      int tonalElevation = this.tonalElevation;
      ed1 shadowElevation = this.shadowElevation;
      ed1 color = this.color;
      int transformOrigin = this.transformOrigin;
      LayoutPlacer.ClickableText(modifier, shape, colors, enabled, selected, tonalElevation, shadowElevation, color, composer, changed, transformOrigin);
      return kotlin.Unit.INSTANCE;
   }
}
