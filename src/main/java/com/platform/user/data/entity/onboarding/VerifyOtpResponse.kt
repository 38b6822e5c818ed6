/*
 * Holds a decoded server reply from one-time-code verification: account flags, lengths for the
 * next input step, and access and refresh tokens with their expiry times and durations.
 */
package com.platform.user.data.entity.onboarding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a reply that omits any key still decodes and
 * leaves that property null; SerialName maps the snake_case keys to these properties.
 */
@Serializable
data class VerifyOtpResponse(
    val exist: Boolean? = null,
    @SerialName("otp_length") val otpLength: Int? = null,
    @SerialName("password_length") val passwordLength: Int? = null,
    val step: String? = null,
    val token: String? = null,
    @SerialName("password_needed") val passwordNeeded: Boolean? = null,
    @SerialName("server_time") val serverTime: Long? = null,
    @SerialName("access_token_duration") val accessTokenDuration: Int? = null,
    val access: String? = null,
    @SerialName("access_token_expire") val accessTokenExpire: Long? = null,
    @SerialName("account_id") val accountId: Int? = null,
    val email: String? = null,
    val mobile: String? = null,
    val refresh: String? = null,
    @SerialName("refresh_token_expire") val refreshTokenExpire: Long? = null,
    @SerialName("refresh_token_duration") val refreshTokenDuration: Int? = null,

)
