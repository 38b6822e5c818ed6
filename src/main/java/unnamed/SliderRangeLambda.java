/*
 * Range-change callback that writes the new start and end floats into the slider held by state and
 * copies the start into target.value; both kinds take identical steps.
 */
package unnamed;

public final class SliderRangeLambda implements ObjectFunction2 {
   public final byte kind;
   public final StateSink target;
   public final SliderStateHolder state;

   public SliderRangeLambda(SliderStateHolder state, StateSink target, byte kind) {
      this.kind = kind;
      this.state = state;
      this.target = target;
   }

   @Override
   public final Object invoke(Object startArg, Object endArg) {
      byte kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      StateSink target = this.target;
      SliderStateHolder state = this.state;
      // Both arguments are unboxed from Float, so a null or a non-Float value fails here before
      // any state changes.
      float start = (Float)startArg;
      float end = (Float)endArg;
      SliderInternal slider;
      switch(kind) {
      case 0:
         slider = state.slider;
         slider.start.setFloat(start);
         slider.end.setFloat(end);
         target.value = start;
         return unit;
      default:
         slider = state.slider;
         slider.start.setFloat(start);
         slider.end.setFloat(end);
         target.value = start;
         return unit;
      }
   }
}
