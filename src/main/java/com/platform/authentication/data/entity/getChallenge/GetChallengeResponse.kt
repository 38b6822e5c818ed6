/*
 * Challenge envelope; meta_data maps to metaData, and absent keys fall back to null or 0.
 */
package com.platform.authentication.data.entity.getChallenge

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetChallengeResponse(
    val result: GetChallengeResult? = null,
    @SerialName("meta_data") val metaData: String? = null,
    val status: Int = 0,
)
