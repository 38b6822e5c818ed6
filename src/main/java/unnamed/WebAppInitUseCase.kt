/*
 * Handler for the path "ui.web-app-init" that answers a ReadyEvent with a JSON object. It fetches
 * a token, collects device info on the IO dispatcher, reads an optional ticketId string from the
 * event payload, and combines them with fixed theme, version and name values.
 */
package unnamed

import com.platform.common.domain.model.DeviceInfoRegister
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class WebAppInitUseCase(
    val tokenSource: AppConfigStore,
    val deviceInfoSource: DeviceCheck,
) : ReadyStateHandler {

    override val path: String = "ui.web-app-init"

    override suspend fun handle(event: ReadyEvent): WebAppInitResult {
        val token = tokenSource.fetchToken()
        val device: DeviceInfoRegister = withContext(AppDispatchers.io) {
            deviceInfoSource.collectDeviceInfo(false)
        }
        // A null payload, a missing key or a JSON null gives null, which put writes as JSON null;
        // a payload that is not an object makes jsonObject throw.
        val ticketId = event.payload
            ?.jsonObject
            ?.get("ticketId")
            ?.jsonPrimitive
            ?.contentOrNull
        return WebAppInitResult(
            buildJsonObject {
                put("ticketId", ticketId)
                put("platform", device.platform)
                put("platformTheme", "light")
                put("platformToken", token)
                put("platformVersion", "2.0.0.1")
                put("webAppName", "Watsan")
            }
        )
    }
}
