/*
 * Send-OTP payload: a temporary token, its expiry fields and the OTP length; JSON keys equal the
 * property names, as no @SerialName renames them.
 */
package com.platform.authentication.data.entity.forgetPassword

import kotlinx.serialization.Serializable

@Serializable
data class ForgetPasswordSendOtpResult(
    val tempToken: String = "",
    val tempTokenExpireAt: Long = 0L,
    val tempTokenExpiration: String = "",
    val refreshTokenExpireAt: Long = 0L,
    val otpLength: Long = 0L,
)
