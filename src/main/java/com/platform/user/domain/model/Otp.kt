/*
 * Immutable kotlinx-serializable record of an existence flag, otp and password lengths, whether a
 * password is needed, a step name and a token.
 */
package com.platform.user.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Otp(
    val exist: Boolean,
    val otpLength: Int,
    val passwordLength: Int,
    val passwordNeeded: Boolean,
    val step: String,
    val token: String,
)
