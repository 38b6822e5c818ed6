/*
 * Binds the base receiver's refresh, alarm and screen-observer handling to
 * SilverPriceGlanceWidget, adding no behaviour of its own.
 */
package com.platform.widget.platform.provider

import androidx.glance.appwidget.GlanceAppWidget
import com.platform.widget.presentation.glance.SilverPriceGlanceWidget

class SilverPriceWidgetProvider : BaseGoldPriceWidgetProvider() {
    override val glanceAppWidget: GlanceAppWidget = SilverPriceGlanceWidget()
}
