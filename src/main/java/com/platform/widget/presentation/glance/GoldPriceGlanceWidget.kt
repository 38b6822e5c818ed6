/*
 * Shows the gold price in the vertical widget layout, relying on the base class for loading,
 * caching and click handling. Exact size mode makes Glance compose for the host's actual size.
 */
package com.platform.widget.presentation.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.SizeMode
import com.platform.widget.R
import com.platform.widget.presentation.component.VerticalWidgetContent
import com.platform.widget.presentation.model.GoldPriceWidgetState
import com.platform.widget.presentation.model.WidgetLabels

class GoldPriceGlanceWidget : BaseGoldPriceGlanceWidget() {
    override val sizeMode: SizeMode = SizeMode.Exact

    @Composable
    override fun Content(
        state: GoldPriceWidgetState,
        labels: WidgetLabels,
        isRtl: Boolean,
        modifier: GlanceModifier,
    ) {
        VerticalWidgetContent(
            item = state.goldItem,
            title = labels.gold,
            titleUnit = labels.goldUnit,
            priceUnit = labels.priceUnit,
            iconRes = R.drawable.gold,
            clockText = state.updatedClock,
            isRefreshing = state.isRefreshing,
            isStale = state.isPriceStale && !state.isRefreshing,
            staleLabel = labels.priceStale,
            isStartAligned = isRtl,
            modifier = modifier,
        )
    }
}
