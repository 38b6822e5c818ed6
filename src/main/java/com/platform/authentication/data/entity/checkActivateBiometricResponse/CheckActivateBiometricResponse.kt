/*
 * Response model nesting an optional result object beside metadata and status; absent JSON fields
 * decode to null or 0.
 */
package com.platform.authentication.data.entity.checkActivateBiometricResponse

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckActivateBiometricResponse(
    val result: CheckActivateBiometricResult? = null,
    @SerialName("meta_data")
    val metaData: String? = null,
    val status: Int = 0
)
