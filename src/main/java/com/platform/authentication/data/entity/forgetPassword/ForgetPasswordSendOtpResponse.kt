/*
 * Decoded envelope of the send-OTP reply; every field has a default, so absent result, meta_data
 * or status keys still decode.
 */
package com.platform.authentication.data.entity.forgetPassword

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForgetPasswordSendOtpResponse(
    @SerialName("result")
    val result: ForgetPasswordSendOtpResult? = null,

    @SerialName("meta_data")
    val metaData: String? = null,

    @SerialName("status")
    val status: Int = 0


)
