/*
 * Carries a serializable OTP verification result: the same three tokens as SetPasswordResult, plus
 * a passwordNeeded flag that defaults to false.
 */
package com.platform.authentication.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class VerifyOtpResult(
    val token: String = "",
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val passwordNeeded: Boolean = false
)
