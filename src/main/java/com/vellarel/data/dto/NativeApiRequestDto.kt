package com.vellarel.data.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Genel NativeApi isteği: kimlik, yol ve isteğe bağlı gövde.
 */
@Serializable
data class NativeApiRequestDto(
    val id: String,
    val path: String,
    val body: JsonElement? = null
)
