package com.vellarel.data.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Bir NativeApi isteğine dönülen genel payload.
 */
@Serializable
data class NativeApiResponseDto(
    val id: String,
    val status: Int,
    val data: JsonElement? = null,
    val error: NativeApiErrorDto? = null
)
