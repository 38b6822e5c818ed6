package ir.dorravo.di

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

/** The SDK's core parts over the application's context, as its stamps read them. */
internal class CoreComponent(private val context: Context) {
    fun applicationInfoHelper() = ApplicationInfoHelper(context)

    fun engineRegistry() = EngineRegistry
}

/** The installed package: its version, install and update times and where it was installed from. */
internal class AppDetails(val appVersion: String?, val packageName: String, val installationTime: Long, val lastUpdateTime: Long, val installer: String?)

internal class ApplicationInfoHelper(private val context: Context) {
    private fun packageInfo() = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    @Suppress("DEPRECATION")
    fun getApplicationDetails(): AppDetails? = packageInfo()?.let {
        AppDetails(it.versionName, it.packageName, it.firstInstallTime, it.lastUpdateTime, context.packageManager.getInstallerPackageName(context.packageName))
    }

    fun getApplicationVersionCode(): Long? = packageInfo()?.let(PackageInfoCompat::getLongVersionCode)
}

/** The engine the app is built with; this app is native Android and runs on none. */
internal object EngineRegistry {
    fun getEngineFlavor() = "android"
}
