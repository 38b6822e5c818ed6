/*
 * Decides whether to ask the user to exempt the app from battery optimization, and opens the best
 * available settings screen for that. shouldShowWidgetBatteryExemption first requires an active
 * gold price widget. needsWidgetBatteryExemption then returns true only when the app is still
 * optimized and the asked flag in PersistService is unset. markWidgetBatteryExemptionAsked sets
 * that flag, so later checks return false. Launching tries the system request dialog first, then
 * vendor screens for the current manufacturer, then the app details page, and keeps the first one
 * whose activity resolves.
 */
package com.platform.widget.platform.battery

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import com.platform.widget.data.local.WidgetPreferenceKeys
import com.platform.widget.platform.update.hasActiveGoldPriceWidgets
import unnamed.PersistService

private const val WIDGET_BATTERY_EXEMPTION_TAG = "WidgetBatteryExemption"

/**
 * Prefix for package URIs; both the request dialog and the app details screen take the app's
 * package in this form.
 */
private const val PACKAGE_SCHEME_PREFIX = "package:"

// OEM-specific battery / autostart screens for the given lowercase manufacturer
private fun oemBatteryIntents(manufacturer: String): List<Intent> = when (manufacturer) {
    Manufacturer.HUAWEI -> listOf(
        componentIntent(
            packageName = HuaweiBattery.SYSTEM_MANAGER_PACKAGE,
            className = HuaweiBattery.STARTUP_ACTIVITY,
        ),
        componentIntent(
            packageName = HuaweiBattery.SYSTEM_MANAGER_PACKAGE,
            className = HuaweiBattery.PROTECT_ACTIVITY,
        ),
    )

    // Uses the same two component intents as the HUAWEI branch, in the same order.
    Manufacturer.HONOR -> listOf(
        componentIntent(
            packageName = HuaweiBattery.SYSTEM_MANAGER_PACKAGE,
            className = HuaweiBattery.STARTUP_ACTIVITY,
        ),
        componentIntent(
            packageName = HuaweiBattery.SYSTEM_MANAGER_PACKAGE,
            className = HuaweiBattery.PROTECT_ACTIVITY,
        ),
    )

    Manufacturer.XIAOMI -> listOf(
        Intent(MiuiBattery.POWER_HIDE_MODE),
        Intent(MiuiBattery.AUTO_START),
    )

    Manufacturer.REDMI -> listOf(
        Intent(MiuiBattery.POWER_HIDE_MODE),
        Intent(MiuiBattery.AUTO_START),
    )

    Manufacturer.POCO -> listOf(
        Intent(MiuiBattery.POWER_HIDE_MODE),
        Intent(MiuiBattery.AUTO_START),
    )

    Manufacturer.OPPO -> listOf(
        componentIntent(
            packageName = OplusBattery.COLOROS_SAFE_CENTER_PACKAGE,
            className = OplusBattery.STARTUP_ACTIVITY,
        ),
        componentIntent(
            packageName = OplusBattery.BATTERY_PACKAGE,
            className = OplusBattery.FUEL_ACTIVITY,
        ),
    )
    Manufacturer.REALME -> listOf(
        componentIntent(
            packageName = OplusBattery.COLOROS_SAFE_CENTER_PACKAGE,
            className = OplusBattery.STARTUP_ACTIVITY,
        ),
        componentIntent(
            packageName = OplusBattery.BATTERY_PACKAGE,
            className = OplusBattery.FUEL_ACTIVITY,
        ),
    )

    Manufacturer.VIVO -> listOf(
        componentIntent(
            packageName = VivoBattery.PERMISSION_MANAGER_PACKAGE,
            className = VivoBattery.BACKGROUND_START_ACTIVITY,
        ),
    )

    // Tries the device care package before the smart manager package; both point at the same
    // activity class.
    Manufacturer.SAMSUNG -> listOf(
        componentIntent(
            packageName = SamsungBattery.DEVICE_CARE_PACKAGE,
            className = SamsungBattery.ACTIVITY,
        ),
        componentIntent(
            packageName = SamsungBattery.SMART_MANAGER_PACKAGE,
            className = SamsungBattery.ACTIVITY,
        ),
    )

    else -> emptyList()
}

suspend fun shouldShowWidgetBatteryExemption(
    context: Context,
    persistService: PersistService,
): Boolean {
    // Without an active gold price widget the prompt is never shown, even if the app is still
    // optimized.
    if (!hasActiveGoldPriceWidgets(context)) {
        return false
    }

    return needsWidgetBatteryExemption(
        context = context,
        persistService = persistService,
    )
}

suspend fun needsWidgetBatteryExemption(
    context: Context,
    persistService: PersistService,
): Boolean {
    // An app that is already exempt needs no prompt, whatever the stored flag says.
    if (isIgnoringWidgetBatteryOptimizations(context)) {
        return false
    }

    // The default is false, so when no value has been stored the user counts as not yet asked and
    // this returns true.
    return !persistService.get(WidgetPreferenceKeys.BATTERY_EXEMPTION_ASKED, false)
}

fun isIgnoringWidgetBatteryOptimizations(context: Context): Boolean {
    // If the power service is missing or is not a PowerManager, the app is reported as still
    // optimized.
    val powerManager =
        context.getSystemService(Context.POWER_SERVICE) as? PowerManager
            ?: return false

    return powerManager.isIgnoringBatteryOptimizations(context.packageName)
}

fun widgetBatteryExemptionSettingsIntent(context: Context): Intent {
    val packageName = context.packageName

    val systemIntent = systemExemptionIntent(packageName)
    // resolveActivity returns null when nothing handles the request action, and in that case
    // vendor screens are tried.
    if (systemIntent.resolveActivity(context.packageManager) != null) {
        return systemIntent
    }

    // If no vendor screen or app details screen resolves either, the unresolved system intent is
    // still returned, so the caller can get an intent that cannot start.
    return oemBackgroundSettingsIntent(context) ?: systemIntent
}

fun launchWidgetBatteryExemptionSettings(context: Context) {
    // runCatching swallows any exception from startActivity, such as one from the unresolved
    // fallback intent, so launching never throws; FLAG_ACTIVITY_NEW_TASK allows the start from a
    // non-Activity context.
    runCatching {
        context.startActivity(
            widgetBatteryExemptionSettingsIntent(context)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}

suspend fun markWidgetBatteryExemptionAsked(
    persistService: PersistService,
) {
    // Sets the flag that needsWidgetBatteryExemption reads; the code here never clears it, so the
    // prompt appears at most once while the app stays optimized.
    persistService.put(
        key = WidgetPreferenceKeys.BATTERY_EXEMPTION_ASKED,
        value = true,
    )
}

private fun systemExemptionIntent(packageName: String): Intent {
    return Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
        // For example, the package com.example.app yields the data package:com.example.app.
        data = Uri.parse("$PACKAGE_SCHEME_PREFIX$packageName")
    }
}

private fun oemBackgroundSettingsIntent(context: Context): Intent? {
    // Lowercased so that a capitalized manufacturer string still matches the lowercase constants.
    val manufacturer = Build.MANUFACTURER.lowercase()
    val known = oemBatteryIntents(manufacturer)
    // The app details intent is appended last, so it is used only when no vendor intent resolves;
    // an unknown manufacturer goes straight to it.
    val candidates = known + appDetailsIntent(context.packageName)
    // firstOrNull keeps list order, so an earlier vendor intent wins over a later one; null means
    // no candidate resolved.
    return candidates.firstOrNull { intent ->
        intent.resolveActivity(context.packageManager) != null
    }
}

private fun appDetailsIntent(packageName: String): Intent {
    return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.parse("$PACKAGE_SCHEME_PREFIX$packageName")
    }
}

private fun componentIntent(
    packageName: String,
    className: String,
): Intent {
    // An explicit component intent with no action; it resolves only when that exact package and
    // activity are installed.
    return Intent().setComponent(
        ComponentName(packageName, className),
    )
}
