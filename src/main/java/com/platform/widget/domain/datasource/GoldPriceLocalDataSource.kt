/*
 * Declares local storage for cached gold and silver prices, their trend points, the last update
 * time and a refresh-in-progress marker, all read back as one CachedWidgetPrices snapshot.
 */
package com.platform.widget.domain.datasource

import com.platform.widget.domain.model.CachedWidgetPrices
import com.platform.widget.domain.model.TrendPoint

interface GoldPriceLocalDataSource {
    suspend fun read(): CachedWidgetPrices
    suspend fun write(
        goldPrice: String,
        goldChange: String,
        goldTrend: List<TrendPoint>,
        silverPrice: String,
        silverChange: String,
        silverTrend: List<TrendPoint>,
        updatedAtMillis: Long,
    )
    suspend fun markRefreshStarted(startedAtMillis: Long)
    suspend fun markRefreshFinished()
}
