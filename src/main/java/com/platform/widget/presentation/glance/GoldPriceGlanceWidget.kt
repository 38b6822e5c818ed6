package com.platform.widget.presentation.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.SizeMode
import com.platform.widget.R
import com.platform.widget.presentation.component.VerticalWidgetContent
import com.platform.widget.presentation.model.GoldPriceWidgetState
import com.platform.widget.presentation.model.WidgetLabels

class GoldPriceGlanceWidget : BaseGoldPriceGlanceWidget() {
    /**
     * Exact mode lays out Content for the exact size the host reports, not for predefined size
     * buckets.
     */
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
            label = labels.gold,
            unitLabel = labels.goldUnit,
            unitType = labels.priceUnit,
            iconRes = R.drawable.gold,
            updatedAt = state.updatedClock,
            isRefreshing = state.isRefreshing,
            showStale = state.isPriceStale && !state.isRefreshing,
            staleText = labels.priceStale,
            isRtl = isRtl,
            modifier = modifier,
        )
    }
}
