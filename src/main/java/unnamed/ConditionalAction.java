/*
 * Function object whose behaviour is fixed at construction by opKind. Kind 0 sets a canvas alpha,
 * either full opacity when flag is set or a value read from a ContentBlock. Any other kind asks
 * GlanceRipples whether a Glance emittable should be wrapped in a box for a given modifier
 * element.
 */
package unnamed;

import androidx.glance.Emittable;
import androidx.glance.GlanceModifier;
import androidx.glance.appwidget.NormalizeCompositionTreeKt;
import kotlin.Unit;

public final class ConditionalAction implements ObjectFunction {
    public final Object payload;
    public final boolean flag;
    public final byte opKind;

    public ConditionalAction(boolean condition, Object payload, byte opKind) {
        this.opKind = opKind; // discriminator
        this.flag = condition;
        this.payload = payload;
    }

    @Override
    public Object invoke(Object value) {
        byte opKind = this.opKind;
        Object payload = this.payload;
        boolean flag = this.flag;

        switch (opKind) {
            case 0: {
                ContentBlock contentBlock = (ContentBlock) payload;
                Canvas2 canvas = (Canvas2) value;
                // When flag is set, alpha is forced to 1.0 and the content block is never called;
                // otherwise the block is invoked on every call and its Number result is converted
                // to float.
                if (flag) {
                    canvas.setAlpha(1.0f);
                } else {
                    float alpha = ((Number)contentBlock.invoke()).floatValue();
                    canvas.setAlpha(alpha);
                }
                return Unit.INSTANCE;
            }
            default:
                // In this branch payload must be an Emittable and the argument a
                // GlanceModifier.Element, or the casts throw ClassCastException; the result is
                // whatever shouldWrapTargetInABox returns.
                return GlanceRipples.shouldWrapTargetInABox(flag, (Emittable) payload, (GlanceModifier.Element) value);
        }
    }
}
