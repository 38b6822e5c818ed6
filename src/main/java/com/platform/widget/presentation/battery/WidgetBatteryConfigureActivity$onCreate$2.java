/*
 * Holds the bodies that the configure screen's function objects call. One draws the screen through
 * a composable slot, one draws the exemption dialog with its two actions, and two run those
 * actions on the activity. Each returns Unit as the lambda's result.
 */
package com.platform.widget.presentation.battery;

import kotlin.Unit;
import unnamed.ComposableSlot;
import unnamed.ComposeContext;
import unnamed.LayoutsKt;

/** The bodies of the configure activity's composable lambdas and of its two dialog actions. */
final class WidgetBatteryConfigureActivity$onCreate$2 {
    private WidgetBatteryConfigureActivity$onCreate$2() {
    }

    /** The screen is the dialog, drawn over the activity. */
    static Object showExemptionScreen(WidgetBatteryConfigureActivity activity, String title, String message, String allow, String later, ComposeContext composer, int changed) {
        return new ComposableSlot(0, true, new BatteryConfigureFunction(activity, title, message, allow, later, (byte) 1)).invoke(composer, changed);
    }

    static Object showExemptionDialog(WidgetBatteryConfigureActivity activity, String title, String message, String allow, String later, ComposeContext composer, int changed) {
        // The supplier built with byte 0 fills onAllow and the one with byte 1 fills onLater,
        // following BatteryExemptionDialog's parameter order.
        WidgetBatteryConfigureActivityKt.BatteryExemptionDialog(title, message, allow, later, new BatteryConfigureSupplier(activity, (byte) 0), new BatteryConfigureSupplier(activity, (byte) 1), LayoutsKt.realComposer(composer), 0);
        return Unit.INSTANCE;
    }

    static Object launchExemptionSettings(WidgetBatteryConfigureActivity activity) {
        activity.allow();
        return Unit.INSTANCE;
    }

    static Object onCancelClicked(WidgetBatteryConfigureActivity activity) {
        // Choosing later still records that the user was asked and places the widget, the same as
        // allowing except that no settings screen is opened.
        activity.markAskedAndFinish();
        return Unit.INSTANCE;
    }
}
