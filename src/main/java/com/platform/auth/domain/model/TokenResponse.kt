/*
 * Serializable token pair read from snake_case JSON keys, with the access token's expiry held as a
 * Long in expireAccessToken.
 */
package com.platform.auth.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("access_token_expire") val expireAccessToken: Long
)
