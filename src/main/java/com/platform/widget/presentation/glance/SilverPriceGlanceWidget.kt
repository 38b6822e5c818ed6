package com.platform.widget.presentation.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.SizeMode
import com.platform.widget.R
import com.platform.widget.presentation.component.VerticalWidgetContent
import com.platform.widget.presentation.model.GoldPriceWidgetState
import com.platform.widget.presentation.model.WidgetLabels

class SilverPriceGlanceWidget : BaseGoldPriceGlanceWidget() {

    /**
     * Exact sizing makes the layout follow the real widget bounds rather than a fixed size bucket.
     */
    override val sizeMode = SizeMode.Exact

    @Composable
    override fun Content(
        state: GoldPriceWidgetState,
        labels: WidgetLabels,
        isCompact: Boolean,
        modifier: GlanceModifier,
    ) {
        // Only the silver price is shown, and the time comes from updatedClock rather than the
        // updatedAt text the horizontal widget uses. Staleness is hidden during a refresh.
        VerticalWidgetContent(
            assetItem = state.silverItem,
            label = labels.silver,
            unitLabel = labels.silverUnit,
            priceUnit = labels.priceUnit,
            assetIcon = R.drawable.silver,
            updatedAt = state.updatedClock,
            isRefreshing = state.isRefreshing,
            isPriceStale = state.isPriceStale && !state.isRefreshing,
            staleText = labels.priceStale,
            isCompact = isCompact,
            modifier = modifier,
        )
    }
}
