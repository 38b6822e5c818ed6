/*
 * Wraps the rate list with a status code and optional error text.
 */
package com.platform.widget.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class AssetPriceResponseDto(
    val result: List<AssetPriceDto> = emptyList(),
    val statusCode: Int = 0,
    val errors: String? = null
)
