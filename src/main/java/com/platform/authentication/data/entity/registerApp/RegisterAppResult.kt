/*
 * Carries the nested result: app id, status text, update links and messages, plus two boolean
 * flags.
 */
package com.platform.authentication.data.entity.registerApp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * updateUrl and messagesList have no defaults, so by default their keys must appear, though they
 * may be null.
 */
@Serializable
data class RegisterAppResult(
    @SerialName("app_id") val appId: String = "",
    val status: String = "",
    @SerialName("update_url") val updateUrl: Map<String, String>?,
    @SerialName("update_msg") val messagesList: List<String>?,
    @SerialName("is_biometric_enabled") val isBiometricEnabled: Boolean = false,
    @SerialName("is_store_branch") val isStoreBranch: Boolean = false
)
