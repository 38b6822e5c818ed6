/*
 * Shows gold and silver side by side in one horizontal widget by passing the state and labels
 * handed to Content straight into HorizontalWidgetContent.
 */
package com.platform.widget.presentation.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.SizeMode
import com.platform.widget.presentation.component.HorizontalWidgetContent
import com.platform.widget.presentation.model.GoldPriceWidgetState
import com.platform.widget.presentation.model.WidgetLabels

class GoldPriceHorizontalGlanceWidget : BaseGoldPriceGlanceWidget() {

    /**
     * Exact size mode lays the content out again for the widget's actual size rather than a fixed
     * set of sizes.
     */
    override val sizeMode = SizeMode.Exact

    @Composable
    override fun Content(
        state: GoldPriceWidgetState,
        labels: WidgetLabels,
        isCompact: Boolean,
        modifier: GlanceModifier,
    ) {
        // The full overlay shows only when prices are stale and no refresh is running. For
        // example, stale with a refresh running shows the leading refresh indicator and no
        // overlay.
        HorizontalWidgetContent(
            gold = state.goldItem,
            silver = state.silverItem,
            labels = labels,
            lastUpdate = state.updatedAt,
            showLeadingRefreshing = state.isRefreshing,
            showFullOverlay = state.isPriceStale && !state.isRefreshing,
            overlayMessage = labels.priceStale,
            isRtl = isCompact,
            modifier = modifier,
        )
    }
}
