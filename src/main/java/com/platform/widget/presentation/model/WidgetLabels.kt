/*
 * Holds the strings widgets display. It provides a fixed Persian set for previews and a suspend
 * loader that reads each string from Compose resources.
 */
package com.platform.widget.presentation.model

import org.jetbrains.compose.resources.getString
import unnamed.Res
import unnamed.last_price_update
import unnamed.widget_label_coin
import unnamed.widget_label_gold
import unnamed.widget_not_today
import unnamed.widget_unit_gold
import unnamed.widget_updating
import unnamed.widget_word_newest
import unnamed.widget_word_rial

/**
 * Both builders below fill these eight fields by position, so reordering fields silently shifts
 * which text lands where.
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

/**
 * Values fill fields in declaration order, so the third string becomes goldUnit and the last
 * becomes priceStale.
 */
val PreviewWidgetLabels: WidgetLabels = WidgetLabels(
    "طلا",
    "نقره",
    "میلی\u200cگرم",
    "گرم",
    "ریال",
    "آخرین بروز رسانی",
    "در حال بروزرسانی...",
    "قیمت به روز نیست",
)

/** Resolves every widget label from the Compose multiplatform string resources. */
suspend fun loadWidgetLabels(): WidgetLabels = WidgetLabels(
    getString(Res.string.widget_label_gold),
    getString(Res.string.widget_label_coin),
    getString(Res.string.widget_unit_gold),
    getString(Res.string.widget_word_newest),
    getString(Res.string.widget_word_rial),
    getString(Res.string.last_price_update),
    getString(Res.string.widget_updating),
    getString(Res.string.widget_not_today),
)

/** The preview labels under the lower-camel name the previews read. */
@get:JvmName("previewWidgetLabelsAlias")
val previewWidgetLabels: WidgetLabels get() = PreviewWidgetLabels
