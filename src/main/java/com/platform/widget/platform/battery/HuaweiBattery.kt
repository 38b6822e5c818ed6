/*
 * Package and activity class names used to build explicit intents for one vendor's startup and app
 * protection screens.
 */
package com.platform.widget.platform.battery

internal object HuaweiBattery {
    const val SYSTEM_MANAGER_PACKAGE = "com.huawei.systemmanager"
    const val STARTUP_ACTIVITY = "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
    const val PROTECT_ACTIVITY = "com.huawei.systemmanager.optimize.process.ProtectActivity"
}
