/*
 * Keeps the widget's cached gold and silver quotes in PersistService under WidgetPreferenceKeys
 * and rebuilds them as CachedWidgetPrices. read turns blank strings and the zero timestamp into
 * null, so callers never see "" or 0. write stores a whole refresh result but never touches the
 * refresh-start key. Only markRefreshStarted and markRefreshFinished set that key, so a finished
 * refresh must also call markRefreshFinished before read reports refreshStartedAtMillis as null.
 */
package com.platform.widget.data.local

import com.platform.widget.domain.datasource.GoldPriceLocalDataSource
import com.platform.widget.domain.model.CachedWidgetPrices
import com.platform.widget.domain.model.TrendPoint
import unnamed.PersistService

class DataStoreGoldPriceLocalDataSource(
    private val persistService: PersistService,
) : GoldPriceLocalDataSource {
    override suspend fun read(): CachedWidgetPrices {
        // The empty default means an absent key and a stored blank string both come back as null.
        val goldPrice = persistService.get(WidgetPreferenceKeys.GOLD_PRICE, "").takeIf { it.isNotBlank() }
        val goldChange = persistService.get(WidgetPreferenceKeys.GOLD_CHANGE, "").takeIf { it.isNotBlank() }
        val goldTrend = decodeTrend(persistService.get(WidgetPreferenceKeys.GOLD_TREND, ""))
        val silverPrice = persistService.get(WidgetPreferenceKeys.SILVER_PRICE, "").takeIf { it.isNotBlank() }
        val silverChange = persistService.get(WidgetPreferenceKeys.SILVER_CHANGE, "").takeIf { it.isNotBlank() }
        val silverTrend = decodeTrend(persistService.get(WidgetPreferenceKeys.SILVER_TREND, ""))
        // A stored 0 and a missing key read the same way, so updatedAtMillis is null in both
        // cases.
        val updatedAtMillis = persistService.get(WidgetPreferenceKeys.UPDATED_AT, NO_UPDATE_TIME)
            .takeIf { it != NO_UPDATE_TIME }
        val refreshStartedAtMillis = persistService.get(WidgetPreferenceKeys.REFRESH_STARTED_AT, NO_UPDATE_TIME)
            .takeIf { it != NO_UPDATE_TIME }
        return CachedWidgetPrices(
            goldPrice = goldPrice,
            goldChange = goldChange,
            goldTrend = goldTrend,
            silverPrice = silverPrice,
            silverChange = silverChange,
            silverTrend = silverTrend,
            updatedAtMillis = updatedAtMillis,
            refreshStartedAtMillis = refreshStartedAtMillis,
        )
    }

    override suspend fun write(
        goldPrice: String,
        goldChange: String,
        goldTrend: List<TrendPoint>,
        silverPrice: String,
        silverChange: String,
        silverTrend: List<TrendPoint>,
        updatedAtMillis: Long,
    ) {
        persistService.put(WidgetPreferenceKeys.GOLD_PRICE, goldPrice)
        persistService.put(WidgetPreferenceKeys.GOLD_CHANGE, goldChange)
        // An empty trend keeps the previously stored one.
        if (goldTrend.isNotEmpty()) {
            persistService.put(WidgetPreferenceKeys.GOLD_TREND, goldTrend.encodeTrend())
        }
        persistService.put(WidgetPreferenceKeys.SILVER_PRICE, silverPrice)
        persistService.put(WidgetPreferenceKeys.SILVER_CHANGE, silverChange)
        if (silverTrend.isNotEmpty()) {
            persistService.put(WidgetPreferenceKeys.SILVER_TREND, silverTrend.encodeTrend())
        }
        // Written last, after the prices; REFRESH_STARTED_AT keeps whatever value it had before.
        persistService.put(WidgetPreferenceKeys.UPDATED_AT, updatedAtMillis)
    }

    override suspend fun markRefreshStarted(startedAtMillis: Long) {
        persistService.put(WidgetPreferenceKeys.REFRESH_STARTED_AT, startedAtMillis)
    }

    override suspend fun markRefreshFinished() {
        // The key is set to 0 rather than removed, and read turns that 0 into a null
        // refreshStartedAtMillis.
        persistService.put(WidgetPreferenceKeys.REFRESH_STARTED_AT, NO_UPDATE_TIME)
    }

    private companion object {
        /**
         * 0 stands for "no time", so a real timestamp of exactly 0 would read back as null.
         */
        const val NO_UPDATE_TIME = 0L
    }
}
