/*
 * Package and activity names for one vendor family's startup and power manager screens; each
 * activity is paired with a different package.
 */
package com.platform.widget.platform.battery

internal object OplusBattery {
    const val COLOROS_SAFE_CENTER_PACKAGE = "com.coloros.safecenter"
    const val BATTERY_PACKAGE = "com.oplus.battery"
    
    const val STARTUP_ACTIVITY =
        "com.coloros.safecenter.permission.startup.StartupAppListActivity"
    
    const val FUEL_ACTIVITY =
        "com.oplus.powermanager.fuelui.FuelActivity"
}
