/*
 * Pairs the gold and silver prices into one value.
 */
package com.platform.widget.domain.model

data class MarketPrices(
    val gold: AssetPrice,
    val silver: AssetPrice,
)
