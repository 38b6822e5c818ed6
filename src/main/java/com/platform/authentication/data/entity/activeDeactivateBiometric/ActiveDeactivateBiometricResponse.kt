/*
 * Response model read with kotlinx.serialization, holding a numeric status and optional metadata
 * text; missing fields decode to null or 0.
 */
package com.platform.authentication.data.entity.activeDeactivateBiometric

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActiveDeactivateBiometricResponse(
    @SerialName("meta_data")
    val metaData: String? = null,
    val status: Int = 0
)
