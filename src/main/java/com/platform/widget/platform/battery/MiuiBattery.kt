/*
 * Intent actions for one vendor's autostart and power-hiding app list screens.
 */
package com.platform.widget.platform.battery

internal object MiuiBattery {
    const val AUTO_START = "miui.intent.action.OP_AUTO_START"
    const val POWER_HIDE_MODE = "miui.intent.action.POWER_HIDE_MODE_APP_LIST"
}
