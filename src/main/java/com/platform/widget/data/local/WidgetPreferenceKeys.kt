/*
 * Declares the DataStore keys for widget state. Gold and silver each get a price, a change and a
 * trend string. There are also timestamps for the last update and the last refresh start, and a
 * flag recording whether the battery exemption was asked.
 */
package com.platform.widget.data.local

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object WidgetPreferenceKeys {
    val GOLD_PRICE = stringPreferencesKey("widget_gold_price")
    val GOLD_CHANGE = stringPreferencesKey("widget_gold_change")
    val GOLD_TREND = stringPreferencesKey("widget_gold_trend")
    val SILVER_PRICE = stringPreferencesKey("widget_silver_price")
    val SILVER_CHANGE = stringPreferencesKey("widget_silver_change")
    val SILVER_TREND = stringPreferencesKey("widget_silver_trend")
    val UPDATED_AT = longPreferencesKey("widget_updated_at")
    val REFRESH_STARTED_AT = longPreferencesKey("widget_refresh_started_at")
    val BATTERY_EXEMPTION_ASKED = booleanPreferencesKey("widget_battery_exemption_asked")
}
