/*
 * A two-argument callback that passes a compose context and a change mask, together with the
 * activity and four strings captured at construction, to one of two
 * WidgetBatteryConfigureActivity$onCreate$2 helpers chosen by variant.
 */
package com.platform.widget.presentation.battery;

import unnamed.ComposeContext;
import unnamed.TwoArgFunction;

public final class BatteryConfigureFunction implements TwoArgFunction {
    public final byte variant;
    public final WidgetBatteryConfigureActivity activity;
    public final String text1;
    public final String text2;
    public final String text3;
    public final String text4;

    public BatteryConfigureFunction(WidgetBatteryConfigureActivity activity, String text1, String text2, String text3, String text4, byte variant) {
        this.variant = variant;
        this.activity = activity;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Variant 0 renders the exemption screen; any other value renders the exemption dialog.
        switch (this.variant) {
            case 0:
                ComposeContext $this$ComposableLambda = (ComposeContext) first;
                // The second argument must be an Integer, since unboxing a null or a value of
                // another type throws.
                int $changed = (Integer) second;
                return WidgetBatteryConfigureActivity$onCreate$2.showExemptionScreen(this.activity, this.text1, this.text2, this.text3, this.text4, $this$ComposableLambda, $changed);
            default:
                ComposeContext $this$ComposableLambda1 = (ComposeContext) first;
                int $changed1 = (Integer) second;
                return WidgetBatteryConfigureActivity$onCreate$2.showExemptionDialog(this.activity, this.text1, this.text2, this.text3, this.text4, $this$ComposableLambda1, $changed1);
        }
    }
}
