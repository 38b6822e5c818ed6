/*
 * Holds what one widget draw needs. It defaults to no update text, not refreshing and not stale.
 */
package com.platform.widget.presentation.model

data class GoldPriceWidgetState(
    val goldItem: AssetPriceItem,
    val silverItem: AssetPriceItem,
    val updatedAt: String? = null,
    val updatedClock: String? = null,
    val isRefreshing: Boolean = false,
    val isPriceStale: Boolean = false,
)
