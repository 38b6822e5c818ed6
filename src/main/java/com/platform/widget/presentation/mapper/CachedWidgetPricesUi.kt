/*
 * Turns cached domain prices into widget UI state. Each asset's price, change and trend go into
 * its own AssetPriceItem, the update timestamp is formatted twice as date text and clock text, and
 * the refresh and staleness flags are derived.
 */
package com.platform.widget.presentation.mapper

import com.platform.widget.domain.model.CachedWidgetPrices
import com.platform.widget.domain.model.isPriceStale
import com.platform.widget.presentation.format.formatWidgetUpdatedAt
import com.platform.widget.presentation.format.formatWidgetUpdatedClock
import com.platform.widget.presentation.model.AssetPriceItem
import com.platform.widget.presentation.model.GoldPriceWidgetState

fun CachedWidgetPrices.toWidgetState(): GoldPriceWidgetState {
    // A null updatedAtMillis leaves both update texts null. Any non-null refreshStartedAtMillis
    // counts as refreshing, however old it is.
    return GoldPriceWidgetState(
        goldItem = AssetPriceItem(
            price = goldPrice,
            changePercent = goldChange,
            trendPoints = goldTrend,
        ),
        silverItem = AssetPriceItem(
            price = silverPrice,
            changePercent = silverChange,
            trendPoints = silverTrend,
        ),
        updatedAt = updatedAtMillis?.toLong()?.formatWidgetUpdatedAt(),
        updatedClock = updatedAtMillis?.toLong()?.formatWidgetUpdatedClock(),
        isRefreshing = refreshStartedAtMillis != null,
        isPriceStale = isPriceStale(),
    )
}
