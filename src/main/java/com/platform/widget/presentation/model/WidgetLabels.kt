package com.platform.widget.presentation.model

/**
 * Already-resolved display text; each widget uses only the fields it shows.
 */
data class WidgetLabels(
    val gold: String,
    val silver: String,
    val goldUnit: String,
    val silverUnit: String,
    val priceUnit: String,
    val lastUpdate: String,
    val refreshing: String,
    val priceStale: String,
)
