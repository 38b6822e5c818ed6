/*
 * Decoded biometric-login reply, wrapping an optional result together with a numeric status.
 */
package com.platform.authentication.data.entity.loginBiometric

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to null or 0.
 */
@Serializable
data class LoginBiometricResponse (
    val result: LoginBiometricResult? = null,
    @SerialName("meta_data")
    val metaData: String? = null,
    val status: Int = 0
)
