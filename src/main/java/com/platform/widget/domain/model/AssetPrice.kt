/*
 * Holds one asset's rate against a quote asset, with its change text and trend points.
 */
package com.platform.widget.domain.model

data class AssetPrice(
    val baseAsset: String,
    val quoteAsset: String,
    val rate: String,
    val changePercent: String = "۰٪",
    val rateFormatted: String,
    val trendPoints: List<TrendPoint> = emptyList(),
)
