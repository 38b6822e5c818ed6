package com.vellarel.data.dto

import kotlinx.serialization.Serializable

/**
 * Erişim ve yenileme token'larını içerir
 */
@Serializable
data class UpdateTokenDto(
    val accessToken: String,
    val refreshToken: String
)
