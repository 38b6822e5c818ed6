/*
 * Display data for one asset, with every field defaulting to absent or empty.
 */
package com.platform.widget.presentation.model

import com.platform.widget.domain.model.TrendPoint

data class AssetPriceItem(
    val price: String? = null,
    val changePercent: String? = null,
    val trendPoints: List<TrendPoint> = emptyList(),
)
