/*
 * Package and activity name for one vendor's background startup permission screen.
 */
package com.platform.widget.platform.battery

internal object VivoBattery {
    const val PERMISSION_MANAGER_PACKAGE = "com.vivo.permissionmanager"
    
    const val BACKGROUND_START_ACTIVITY =
        "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
}
