/*
 * Decodes the otpTempToken key, falling back to empty when absent.
 */
package com.platform.authentication.data.entity.forgetPassword

import kotlinx.serialization.Serializable

@Serializable
data class ForgetPasswordVerifyOtpResult(
    val otpTempToken: String = ""
)
