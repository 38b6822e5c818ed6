/*
 * Holds the temporary token and OTP length from a sign-up reply; absent fields decode as an empty
 * string or zero.
 */
package com.platform.authentication.data.entity.signUp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpResponseResult(
    val tempToken: String = "",
    @SerialName("tempTokenExpireAt")
    val tempTokenExpireAt: Long = 0,
    val otpLength: Long = 0,
    @SerialName("tempTokenExpiration")
    val tempTokenExpiration: Long = 0,
)
