/*
 * Describes the device and app details sent at registration, serialized with kotlinx.serialization
 * under the snake_case keys given by each @SerialName. The primary constructor takes every field.
 * The secondary constructor takes only the values a caller has to collect and fills in the rest.
 * Those come from fixed literals and from android.os.Build at the moment of construction.
 * Instances are immutable and hold no shared state.
 */
package com.platform.common.domain.model

import android.os.Build
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Six fields have defaults: advertisingId, pushToken and pushProvider default to null, and isRoot,
 * isEmulator and isDeveloperOptionsEnabled default to false. With a default Json instance, a
 * property still equal to its default is left out when encoding, so pushToken = null produces no
 * push_token key. On decoding, a missing key for these six falls back to the default. The other
 * nullable fields have no default, so their keys must be present.
 */
@Serializable
data class DeviceInfoRegister(
    @SerialName("build_version")
    val buildVersion: String,
    @SerialName("build_number")
    val buildNumber: Int,
    @SerialName("package_name")
    val packageName: String?,
    @SerialName("package_installer")
    val packageInstaller: String?,
    @SerialName("device_id")
    val deviceId: String?,
    @SerialName("is_first_install")
    val isFirstInstall: Boolean?,
    @SerialName("advertising_id")
    val advertisingId: String? = null,
    @SerialName("phone_id")
    val phoneId: String?,
    @SerialName("device_name")
    val deviceName: String?,
    @SerialName("device_model")
    val deviceModel: String?,
    @SerialName("platform")
    val platform: String,
    @SerialName("os_version")
    val osVersion: String,
    @SerialName("is_tablet")
    val isTablet: Boolean?,
    @SerialName("is_root")
    val isRoot: Boolean = false,
    @SerialName("is_emulator")
    val isEmulator: Boolean = false,
    @SerialName("is_developer_options_enabled")
    val isDeveloperOptionsEnabled: Boolean = false,
    @SerialName("signature_fingerprint")
    val signatureFingerprint: String?,
    @SerialName("signature_fingerprint_algorithm")
    val signatureFingerprintAlgorithm: String?,
    @SerialName("play_services_version")
    val playServicesVersion: String?,
    @SerialName("web_view_version")
    val webViewVersion: String?,
    @SerialName("wifi_mac_address")
    val wifiMacAddress: String?,
    @SerialName("push_token")
    val pushToken: String? = null,
    @SerialName("push_provider")
    val pushProvider: String? = null,
) {

    // Build version, build number, platform, signature algorithm label and wifiMacAddress are
    // fixed literals here. deviceModel and osVersion are read from Build.MODEL and
    // Build.VERSION.RELEASE. advertisingId has no default in this constructor, so callers must
    // pass it, even as null. Only pushToken and pushProvider may be omitted, and they then stay
    // null.
    constructor(
        packageName: String?,
        packageInstaller: String?,
        deviceId: String?,
        isFirstInstall: Boolean?,
        advertisingId: String?,
        phoneId: String?,
        deviceName: String?,
        isTablet: Boolean?,
        isRoot: Boolean,
        isEmulator: Boolean,
        isDeveloperOptionsEnabled: Boolean,
        signatureFingerprint: String?,
        playServicesVersion: String?,
        webViewVersion: String?,
        pushToken: String? = null,
        pushProvider: String? = null,
    ) : this(
        buildVersion = "2.0.0.1",
        buildNumber = 11,
        packageName = packageName,
        packageInstaller = packageInstaller,
        deviceId = deviceId,
        isFirstInstall = isFirstInstall,
        advertisingId = advertisingId,
        phoneId = phoneId,
        deviceName = deviceName,
        deviceModel = Build.MODEL,
        platform = "ANDROID",
        osVersion = Build.VERSION.RELEASE,
        isTablet = isTablet,
        isRoot = isRoot,
        isEmulator = isEmulator,
        isDeveloperOptionsEnabled = isDeveloperOptionsEnabled,
        signatureFingerprint = signatureFingerprint,
        signatureFingerprintAlgorithm = "SHA-256",
        playServicesVersion = playServicesVersion,
        webViewVersion = webViewVersion,
        wifiMacAddress = "02:00:00:00:00:00",
        pushToken = pushToken,
        pushProvider = pushProvider
    )
}
