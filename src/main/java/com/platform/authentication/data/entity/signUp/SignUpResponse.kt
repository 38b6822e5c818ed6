/*
 * Decodes a sign-up reply with kotlinx.serialization; absent fields fall back to null, or zero for
 * status.
 */
package com.platform.authentication.data.entity.signUp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpResponse(
    val result: SignUpResponseResult? = null,
    @SerialName("meta_data")
    val metaData: String? = null,
    val status: Int = 0,
)
