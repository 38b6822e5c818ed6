/*
 * Draw callback that paints a square box and then a partly drawn check-like polyline on a
 * PaintScope, reading its colors, visible fraction and shape shift from animated values on each
 * call. The box is one filled rounded rect when both box colors match, otherwise an inset fill
 * plus a stroked border. The polyline is rebuilt into the shared PathHolder paths on every call
 * and measured, and only its leading part is copied into a segment path and stroked.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;

public final class CircularProgressDrawer implements ObjectFunction1 {
   public final StrokeStyle strokeStyle;
   public final PathHolder paths;
   public final AnimatedValue startColor;
   public final AnimatedValue endColor;
   public final StrokeStyle startOffset;
   public final AnimatedValue sweepColor;
   public final AnimatedValue density;
   public final AnimatedValue progress;

   public CircularProgressDrawer(AnimatedValue startColor, AnimatedValue endColor, StrokeStyle startOffset, AnimatedValue sweepColor, AnimatedFloat density, AnimatedFloat progress, StrokeStyle strokeStyle, PathHolder paths) {
      super();
      this.startColor = startColor;
      this.endColor = endColor;
      this.startOffset = startOffset;
      this.sweepColor = sweepColor;
      this.density = density;
      this.progress = progress;
      this.strokeStyle = strokeStyle;
      this.paths = paths;
   }

   @Override
   public final Object invoke(Object scopeArg) {
      PaintScope scope = (PaintScope)scopeArg;
      long boxColor = ((ColorValue)this.startColor.getValue()).value;
      long borderColor = ((ColorValue)this.endColor.getValue()).value;
      float cornerRadius = scope.toPx(2.0F);
      FillStyle fill = FillStyle.INSTANCE;
      StrokeStyle border = this.startOffset;
      float borderWidth = border.width;
      float halfBorder = borderWidth / 2.0F;
      // Only the width (the high 32 bits of the packed size) is read, so the box is drawn as a
      // width-by-width square.
      float width = Float.intBitsToFloat((int)(scope.size() >> 32));
      int colorFlags = ColorValue.flags;
      // Offsets, sizes and corner radii are passed as two floats packed into one long
      if (PackedValues.sameValue(boxColor, borderColor)) {
         PaintScope.drawRoundRect(scope, boxColor, 0L, (long)Float.floatToRawIntBits(width) << 32 | (long)Float.floatToRawIntBits(width) & 4294967295L, (long)Float.floatToRawIntBits(cornerRadius) << 32 | (long)Float.floatToRawIntBits(cornerRadius) & 4294967295L, fill, 226);
      } else {
         long insetLow = (long)Float.floatToRawIntBits(borderWidth) & 4294967295L;
         // The fill is inset by the border width on each side: width 40 and border 4 give offset
         // (4, 4), size 32 by 32, and the corner radius shrinks by 4 but never below zero.
         PaintScope.drawRoundRect(scope, boxColor, (long)Float.floatToRawIntBits(borderWidth) << 32 | insetLow, (long)Float.floatToRawIntBits(width - borderWidth * 2.0F) << 32 | (long)Float.floatToRawIntBits(width - borderWidth * 2.0F) & 4294967295L, (long)Float.floatToRawIntBits(Math.max(0.0F, cornerRadius - borderWidth)) << 32 | (long)Float.floatToRawIntBits(Math.max(0.0F, cornerRadius - borderWidth)) & 4294967295L, fill, 224);
         // A stroke is centered on its rect edge, so offsetting by half the border (2 for border
         // 4) and shrinking by the full border (36 for width 40) keeps the whole stroke inside the
         // box.
         PaintScope.drawRoundRect(scope, borderColor, (long)Float.floatToRawIntBits(halfBorder) << 32 | (long)Float.floatToRawIntBits(halfBorder) & 4294967295L, (long)Float.floatToRawIntBits(width - borderWidth) << 32 | (long)Float.floatToRawIntBits(width - borderWidth) & 4294967295L, (long)Float.floatToRawIntBits(cornerRadius - halfBorder) << 32 | (long)Float.floatToRawIntBits(cornerRadius - halfBorder) & 4294967295L, border, 224);
      }

      long sweep = ((ColorValue)this.sweepColor.getValue()).value;
      float drawFraction = ((Number)this.density.getValue()).floatValue();
      float shiftFraction = ((Number)this.progress.getValue()).floatValue();
      float size = Float.intBitsToFloat((int)(scope.size() >> 32));
      float midYBase = PlatformUtils.useAlternateShape() ? 0.65F : 0.7F;
      float startX;
      if (PlatformUtils.useAlternateShape()) {
         startX = 0.25F;
      } else {
         startX = 0.2F;
      }

      float endX;
      if (PlatformUtils.useAlternateShape()) {
         endX = 0.75F;
      } else {
         endX = 0.8F;
      }

      // At shiftFraction 0 the points are (0.2, 0.5), (0.4, 0.7) and (0.8, 0.3) of the size; at 1
      // every y is 0.5, giving a flat line through the middle.
      float midX = Interpolation.lerp(0.4F, 0.5F, shiftFraction);
      float midY = Interpolation.lerp(midYBase, 0.5F, shiftFraction);
      float startY = Interpolation.lerp(0.5F, 0.5F, shiftFraction);
      float endY = Interpolation.lerp(0.3F, 0.5F, shiftFraction);
      PathHolder holder = this.paths;
      PathWrapper checkPath = holder.path;
      PathWrapper segment = holder.segment;
      Path androidPath = checkPath.androidPath;
      PathMeasureWrapper measureWrapper = holder.pathMeasure;
      PathMeasure measure = measureWrapper.measure;
      // The path and segment objects are reused across calls, so both are reset before rebuilding;
      // getSegment appends to the segment rather than replacing it.
      checkPath.reset();
      androidPath.moveTo(size * startX, size * startY);
      checkPath.lineTo(midX * size, midY * size);
      checkPath.lineTo(size * endX, size * endY);
      measure.setPath(androidPath, false);
      segment.reset();
      // Only the part of the path up to the current fraction is drawn
      measureWrapper.getSegment(0.0F, measure.getLength() * drawFraction, segment);
      scope.drawPath(segment, sweep, this.strokeStyle);
      return UnitValue.INSTANCE;
   }
}
