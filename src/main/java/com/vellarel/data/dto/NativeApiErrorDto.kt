package com.vellarel.data.dto

import kotlinx.serialization.Serializable

/**
 * Hata mesajı ile isteğe bağlı hata kodu ve detayları içerir
 */
@Serializable
data class NativeApiErrorDto(
    val message: String,
    val code: String? = null,
    val details: String? = null
)
