/*
 * Function with two kinds that sets a canvas scale from how far a measured value is below a
 * bound's maximum. Both compute overflow = max - current when current < max, and 0 otherwise. Kind
 * 0 scales by (h + overflow) / h and kind 1 by the reciprocal, h / (h + overflow), where h is the
 * float in the low 32 bits of canvas.size. With no overflow the scale is 1. Both then set the
 * offset to the packed pair (0.5, 0).
 */
package unnamed;

import kotlin.Unit;

public final class ScaleCalculator implements ObjectFunction {
    public final byte switchingField;
    public final ScaleController scaleController;

    public ScaleCalculator(ScaleController scaleController, byte kind) {
        this.switchingField = kind;
        this.scaleController = scaleController;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switchingField) {
            case 0:
                Canvas2 canvas = (Canvas2) obj;
                ScaleController scaleController = this.scaleController;
                float current = scaleController.config.measure.current();
                float max = scaleController.config.bounds().max();
                // Example: current 80, max 100 gives overflow 20; current 120 gives 0.
                float overflow = current < max ? max - current : 0.0f;
                float height = Float.intBitsToFloat((int) (canvas.size & 4294967295L));
                float height2 = Float.intBitsToFloat((int) (canvas.size & 4294967295L));
                // height and height2 read the same bits. With h = 100 and overflow 20 the scale is
                // 120 / 100 = 1.2.
                canvas.setScale(overflow > 0.0f ? (height + overflow) / height2 : 1.0f);
                canvas.setOffset(AppHelpers.packFloatPair(0.5f, 0.0f));
                return Unit.INSTANCE;
            default:
                Canvas2 canvas2 = (Canvas2) obj;
                ScaleController scaleController2 = this.scaleController;
                float current2 = scaleController2.config.measure.current();
                float max2 = scaleController2.config.bounds().max();
                float overflow2 = current2 < max2 ? max2 - current2 : 0.0f;
                float ratio = (Float.intBitsToFloat((int) (canvas2.size & 4294967295L)) + overflow2) / Float.intBitsToFloat((int) (4294967295L & canvas2.size));
                // Same inputs as kind 0 but inverted. With h = 100 and overflow 20, ratio is 1.2
                // and the scale is about 0.833.
                canvas2.setScale(overflow2 > 0.0f ? 1.0f / ratio : 1.0f);
                canvas2.setOffset(AppHelpers.packFloatPair(0.5f, 0.0f));
                return Unit.INSTANCE;
        }
    }
}
