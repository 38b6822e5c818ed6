/*
 * Binds the base receiver's refresh, alarm and screen-observer handling to
 * GoldPriceHorizontalGlanceWidget, adding no behaviour of its own.
 */
package com.platform.widget.platform.provider

import androidx.glance.appwidget.GlanceAppWidget
import com.platform.widget.presentation.glance.GoldPriceHorizontalGlanceWidget

class GoldPriceHorizontalWidgetProvider : BaseGoldPriceWidgetProvider() {
    override val glanceAppWidget: GlanceAppWidget = GoldPriceHorizontalGlanceWidget()
}
