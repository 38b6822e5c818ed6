/*
 * Nested result that maps the JSON key is_activated to isActivated, which is false when the key is
 * absent.
 */
package com.platform.authentication.data.entity.checkActivateBiometricResponse

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckActivateBiometricResult(
    @SerialName("is_activated")
    val isActivated: Boolean = false
)
