/*
 * Supplies the "app" stamp's data as a map: application version, package, install and update
 * times, installer and engine flavor, all read through the core component.
 */
package ir.dorravo.messaging.stamps

import ir.dorravo.di.CoreComponent
import ir.dorravo.internal.MetrixException
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.messaging.stamp.MapStamp

internal object ApplicationInfoStamp: MapStamp.OneTime() {

    override val name = "app"

    override fun collectStampData(): Map<String, Any?> {
        // No map is built without the core component; a MetrixException is thrown instead.
        val coreComponent = MetrixInternals.getComponent(CoreComponent::class.java)
            ?: throw MetrixException("Error trying to retrieve core component in stamp data provider")
        val applicationInfoHelper = coreComponent.applicationInfoHelper()
        val appInfo = applicationInfoHelper.getApplicationDetails()
        val appVersionCode = applicationInfoHelper.getApplicationVersionCode()
        // If getApplicationDetails returns null, every appInfo-derived value becomes null, while
        // the version code and engine flavor are still filled in.
        return mapOf(
            "versionCode" to appVersionCode,
            "versionName" to appInfo?.appVersion,
            "packageName" to appInfo?.packageName,
            "sdkVersion" to "2.8.2",
            "fit" to appInfo?.installationTime,
            "lut" to appInfo?.lastUpdateTime,
            "engineName" to coreComponent.engineRegistry().getEngineFlavor(),
            "installer" to appInfo?.installer
        )
    }
}
