/*
 * Two-argument composable body with two variants. The constructor that is called sets the variant
 * and fills the shared untyped fields. Variant 0 keeps a gold price widget's inputs and calls
 * glanceContent with them, the composer and the int argument. Variant 1 keeps input field
 * arguments and renders InputFieldContent with a fixed changed mask. Each branch casts the fields
 * back to the types its constructor stored.
 */
package unnamed;

import android.content.Intent;

import com.platform.widget.domain.model.CachedWidgetPrices;
import com.platform.widget.presentation.glance.BaseGoldPriceGlanceWidget;
import com.platform.widget.presentation.model.WidgetLabels;

public final class WidgetUpdateLambda implements SuspendFunction2 {

    public final byte variant;
    /**
     * first, second, third and fourth are cast back according to variant. For variant 0 they hold
     * the widget, prices, intent and labels; for variant 1 the text, the second text and two
     * functions.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean firstFlag;
    public final Object fourth;
    public final boolean secondFlag;

    public WidgetUpdateLambda(BaseGoldPriceGlanceWidget baseGoldPriceGlanceWidget,
        CachedWidgetPrices cachedWidgetPrices, Intent intent, boolean firstFlag, WidgetLabels widgetLabels,
        boolean secondFlag) {
        // Fixes variant 0, so invoke calls glanceContent with these fields.
        this.variant = 0;
        this.first = baseGoldPriceGlanceWidget;
        this.second = cachedWidgetPrices;
        this.third = intent;
        this.firstFlag = firstFlag;
        this.fourth = widgetLabels;
        this.secondFlag = secondFlag;
    }

    public WidgetUpdateLambda(String text, boolean firstFlag, boolean secondFlag, String text2,
        ObjectFunction objectFunction, ObjectFunction objectFunction2, int i) {
        // Fixes variant 1, so invoke renders the input field.
        this.variant = 1;
        this.first = text;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.second = text2;
        this.third = objectFunction;
        this.fourth = objectFunction2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // glanceContent's result is returned as it is, while variant 1 returns Unit.
                return BaseGoldPriceGlanceWidget.glanceContent(
                    (BaseGoldPriceGlanceWidget) this.first, (CachedWidgetPrices) this.second,
                    (Intent) this.third, this.firstFlag, (WidgetLabels) this.fourth, this.secondFlag, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                String text = (String) this.first;
                // The changed mask passed to render comes from IntegerUtils.mask with a fixed
                // value and does not depend on the int argument.
                int changed = IntegerUtils.mask(24577);
                InputFieldContent.render(text, this.firstFlag, this.secondFlag, (String) this.second,
                    (ObjectFunction) this.third, (ObjectFunction) this.fourth, composer2,
                    changed);
                return Unit.INSTANCE;
        }
    }
}
