/*
 * Holds the build, device and app-package details that make up an app registration payload,
 * serialized with kotlinx.serialization under snake_case keys.
 */
package com.platform.authentication.data.entity.registarAppRequest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable properties have no defaults, so callers must pass them, even as null, while the four
 * Boolean flags default to false. kotlinx.serialization leaves values equal to their defaults out
 * of the output unless the Json instance enables encodeDefaults. The uniqueID property is written
 * under the phone_id key.
 */
@Serializable
data class RegisterAppRequest(
    @SerialName("build_version")
    val buildVersion: String,
    @SerialName("build_number")
    val buildNumber: Int,
    @SerialName("device_id")
    val deviceId: String,
    @SerialName("platform")
    val platform: String,
    @SerialName("os_version")
    val osVersion: String,
    @SerialName("refresh_device")
    val refreshDevice: Boolean = false,

    @SerialName("model")
    val model: String?,
    @SerialName("is_tablet")
    val isTablet: Boolean?,
    @SerialName("device_name")
    val deviceName: String?,
    @SerialName("phone_id")
    val uniqueID: String?,
    @SerialName("is_root")
    val isRoot: Boolean = false,
    @SerialName("is_emulator")
    val isEmulator: Boolean = false,
    @SerialName("wifi_mac_address")
    val wifiMacAddress: String?,
    @SerialName("web_view_version")
    val webViewVersion: String?,
    @SerialName("is_developer")
    val isDeveloperOptionsEnabled: Boolean = false,
    @SerialName("play_services_version")
    val playServicesVersion: String?,
    @SerialName("package_name")
    val packageName: String?,
    @SerialName("package_installer")
    val packageInstaller: String?,
    @SerialName("signature_fingerprint")
    val signatureFingerprint: String?,
    @SerialName("signature_fingerprint_algorithm")
    val signatureFingerprintAlgorithm: String?
)
