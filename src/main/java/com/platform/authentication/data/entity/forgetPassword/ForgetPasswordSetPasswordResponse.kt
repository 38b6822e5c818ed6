/*
 * Decoded envelope of the set-password reply, shaped like the send-OTP one; absent result,
 * meta_data or status keys fall back to their defaults.
 */
package com.platform.authentication.data.entity.forgetPassword

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForgetPasswordSetPasswordResponse(
    @SerialName("result")
    val result: ForgetPasswordSetPasswordResult? = null,

    @SerialName("meta_data")
    val metaData: String? = null,

    @SerialName("status")
    val status: Int = 0


)
