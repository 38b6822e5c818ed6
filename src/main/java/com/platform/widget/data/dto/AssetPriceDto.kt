/*
 * Decodes one exchange-rate entry. Every field defaults to an empty string, so a missing JSON key
 * decodes without error.
 */
package com.platform.widget.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the two asset names map from snake_case keys, and rates and commissions stay text.
 */
@Serializable
data class AssetPriceDto(
    @SerialName("base_asset") val baseAsset: String = "",
    @SerialName("quote_asset") val quoteAsset: String = "",
    val rate: String = "",
    val rateWithMarkup: String = "",
    val rateWithMarkdown: String = "",
    val makerCommission: String = "",
    val takerCommission: String = ""
)
