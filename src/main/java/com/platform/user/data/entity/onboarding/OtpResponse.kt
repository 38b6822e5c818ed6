/*
 * Holds a decoded OTP reply with account existence, required lengths, next step and token.
 */
package com.platform.user.data.entity.onboarding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so any missing key fails decoding.
 */
@Serializable
data class OtpResponse(
    @SerialName("exist") val exist: Boolean,
    @SerialName("otp_length") val otpLength: Int,
    @SerialName("password_length") val passwordLength: Int,
    @SerialName("password_needed") val passwordNeeded: Boolean,
    val step: String,
    val token: String
)
