/*
 * Decoded reply; every field has a default, so absent keys yield null result/metaData and status
 * 0.
 */
package com.platform.authentication.data.entity.forgetPassword

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForgetPasswordVerifyOtpResponse(
    val result: ForgetPasswordVerifyOtpResult? = null,
    @SerialName("meta_data") val metaData: String? = null,
    val status: Int = 0
)
