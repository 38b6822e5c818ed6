/*
 * Converts between a DataStore Preferences snapshot and CachedWidgetPrices, using the same keys
 * and zero sentinel as the PersistService-backed source. toCachedWidgetPrices reads absent or
 * blank strings, and zero timestamps, as null. writeCachedPrices does the reverse: it removes keys
 * for null or blank strings and writes 0 for null timestamps. A null field therefore reads back as
 * null after a write and read.
 */
package com.platform.widget.data.local

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.platform.widget.domain.model.CachedWidgetPrices

fun Preferences.toCachedWidgetPrices(): CachedWidgetPrices {
    return CachedWidgetPrices(
        goldPrice = this[WidgetPreferenceKeys.GOLD_PRICE]?.takeIf { it.isNotBlank() },
        goldChange = this[WidgetPreferenceKeys.GOLD_CHANGE]?.takeIf { it.isNotBlank() },
        goldTrend = decodeTrend(this[WidgetPreferenceKeys.GOLD_TREND].orEmpty()),
        silverPrice = this[WidgetPreferenceKeys.SILVER_PRICE]?.takeIf { it.isNotBlank() },
        silverChange = this[WidgetPreferenceKeys.SILVER_CHANGE]?.takeIf { it.isNotBlank() },
        silverTrend = decodeTrend(this[WidgetPreferenceKeys.SILVER_TREND].orEmpty()),
        updatedAtMillis = this[WidgetPreferenceKeys.UPDATED_AT]?.takeIf { it != NO_UPDATE_TIME },
        refreshStartedAtMillis = this[WidgetPreferenceKeys.REFRESH_STARTED_AT]?.takeIf { it != NO_UPDATE_TIME },
    )
}

fun MutablePreferences.writeCachedPrices(cache: CachedWidgetPrices) {
    writeOptional(WidgetPreferenceKeys.GOLD_PRICE, cache.goldPrice)
    writeOptional(WidgetPreferenceKeys.GOLD_CHANGE, cache.goldChange)
    // Unlike write in the PersistService source, a blank encoded trend here deletes the stored
    // trend instead of keeping the old one.
    writeOptional(WidgetPreferenceKeys.GOLD_TREND, cache.goldTrend.encodeTrend().takeIf { it.isNotBlank() })
    writeOptional(WidgetPreferenceKeys.SILVER_PRICE, cache.silverPrice)
    writeOptional(WidgetPreferenceKeys.SILVER_CHANGE, cache.silverChange)
    writeOptional(WidgetPreferenceKeys.SILVER_TREND, cache.silverTrend.encodeTrend().takeIf { it.isNotBlank() })
    // Both timestamps are always written; null becomes 0, which toCachedWidgetPrices reads back as
    // null.
    this[WidgetPreferenceKeys.UPDATED_AT] = cache.updatedAtMillis ?: NO_UPDATE_TIME
    this[WidgetPreferenceKeys.REFRESH_STARTED_AT] = cache.refreshStartedAtMillis ?: NO_UPDATE_TIME
}

// Blank or missing values remove the key instead of storing an empty string.
private fun MutablePreferences.writeOptional(
    key: Preferences.Key<String>,
    value: String?,
) {
    if (value.isNullOrBlank()) {
        remove(key)
    } else {
        this[key] = value
    }
}

// Stored in place of a missing timestamp.
const val NO_UPDATE_TIME: Long = 0L
