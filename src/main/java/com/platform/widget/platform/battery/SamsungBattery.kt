/*
 * Two candidate packages that share one battery activity class; the exemption code tries both in
 * order.
 */
package com.platform.widget.platform.battery

internal object SamsungBattery {
    const val SMART_MANAGER_PACKAGE = "com.samsung.android.sm"
    const val DEVICE_CARE_PACKAGE = "com.samsung.android.lool"
    const val ACTIVITY =
        "com.samsung.android.sm.ui.battery.BatteryActivity"
}
