/*
 * The expires_at JSON key decodes into the property named status; both fields default to empty.
 */
package com.platform.authentication.data.entity.getChallenge

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetChallengeResult(
    val challenge: String = "",
    @SerialName("expires_at") val status: String = ""
)
