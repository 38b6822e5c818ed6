/*
 * A no-argument action bound to a WidgetBatteryConfigureActivity: variant 0 launches the exemption
 * settings, any other variant runs the cancel handler, and the helper's result is returned.
 */
package com.platform.widget.presentation.battery;

import unnamed.Action;

public final class BatteryConfigureSupplier implements Action {
    public final byte variant;
    public final WidgetBatteryConfigureActivity activity;

    public BatteryConfigureSupplier(WidgetBatteryConfigureActivity widgetBatteryConfigureActivity, byte variant) {
        this.variant = variant;
        this.activity = widgetBatteryConfigureActivity;
    }

    @Override
    public final Object invoke() {
        // The variant is fixed at construction, so each instance always performs the same one of
        // the two actions.
        switch (this.variant) {
            case 0:
                return WidgetBatteryConfigureActivity$onCreate$2.launchExemptionSettings(this.activity);
            default:
                return WidgetBatteryConfigureActivity$onCreate$2.onCancelClicked(this.activity);
        }
    }
}
