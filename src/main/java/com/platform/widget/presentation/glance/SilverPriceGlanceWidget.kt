/*
 * Shows only the silver price as a single vertical card with the silver icon, units and update
 * clock. It reads the same state and labels as the other widgets built on
 * BaseGoldPriceGlanceWidget.
 */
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
     * Exact size mode lays the card out again for the real widget size.
     */
    override val sizeMode = SizeMode.Exact

    @Composable
    override fun Content(
        state: GoldPriceWidgetState,
        labels: WidgetLabels,
        isCompact: Boolean,
        modifier: GlanceModifier,
    ) {
        // The stale label is hidden while a refresh runs. For example, stale true with refreshing
        // true gives isStale false, so the card shows the refresh state instead.
        VerticalWidgetContent(
            item = state.silverItem,
            title = labels.silver,
            titleUnit = labels.silverUnit,
            priceUnit = labels.priceUnit,
            iconRes = R.drawable.silver,
            clockText = state.updatedClock,
            isRefreshing = state.isRefreshing,
            isStale = state.isPriceStale && !state.isRefreshing,
            staleLabel = labels.priceStale,
            isStartAligned = isCompact,
            modifier = modifier,
        )
    }
}
