/*
 * Serializable OTP-request outcome; absent flags decode as false, an absent token as empty.
 */
package com.platform.authentication.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class RequestOtpResult(
    val token: String = "",
    val exist: Boolean = false,
    val passwordNeeded: Boolean = false,
)
