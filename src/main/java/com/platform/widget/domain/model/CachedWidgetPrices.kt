/*
 * Models the stored widget prices and, from timestamps, decides whether the prices are stale and
 * whether a refresh marker has timed out.
 */
package com.platform.widget.domain.model


const val REFRESH_TIMEOUT_MS = 30_000L
/**
 * Five hours in milliseconds: 5 × 60 × 60 × 1000 = 18,000,000.
 */
const val STALE_PRICE_AFTER_MS = 5L * 60L * 60L * 1000L

data class CachedWidgetPrices(
    val goldPrice: String?,
    val goldChange: String?,
    val goldTrend: List<TrendPoint>,
    val silverPrice: String?,
    val silverChange: String?,
    val silverTrend: List<TrendPoint>,
    val updatedAtMillis: Long?,
    val refreshStartedAtMillis: Long?,
)

fun CachedWidgetPrices.isPriceStale(nowMillis: Long = System.currentTimeMillis()): Boolean {
    /**
     * Prices with no update time count as fresh. Prices updated at 0 and checked at 18,000,000 are
     * stale, since the gap reaches the limit.
     */
    return updatedAtMillis?.let { nowMillis - it >= STALE_PRICE_AFTER_MS } ?: false
}

fun CachedWidgetPrices.withResolvedRefresh(nowMillis: Long = System.currentTimeMillis()): CachedWidgetPrices {
    val startedAt = refreshStartedAtMillis ?: return this
    // A marker that started at 1,000 and is checked at 31,000 reaches 30,000, so it is cleared.
    return if (nowMillis - startedAt >= REFRESH_TIMEOUT_MS) {
        copy(refreshStartedAtMillis = null)
    } else {
        this
    }
}
