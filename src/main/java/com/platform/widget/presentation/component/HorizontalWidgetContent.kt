/*
 * Renders a wide Glance widget tile with a gold row and a silver row, each followed by a divider,
 * and then a last-update row, all stacked in one column whose height is capped. Each asset row
 * flips its child order on isRtl. The price sits in a fixed-width column at one end, and the icon
 * and title sit at the other. A centred band between them holds the change text and the trend
 * chart. Weighted spacers share any leftover column height, and an optional stale-price overlay is
 * stacked over the column at the same height.
 */
package com.platform.widget.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width

import com.platform.widget.R
import com.platform.widget.domain.model.TrendPoint
import com.platform.widget.presentation.model.AssetPriceItem
import com.platform.widget.presentation.model.WidgetLabels
import com.platform.widget.presentation.model.previewWidgetLabels
import com.platform.widget.presentation.theme.WidgetColors
import com.platform.widget.presentation.theme.WidgetSizes
import com.platform.widget.presentation.theme.WidgetType
import com.platform.widget.presentation.theme.localHostSizeKnown

/**
 * Fixed text that all three previews pass as the lastUpdate value.
 */
private const val PREVIEW_UPDATED_AT = "\u06f1\u06f4\u06f0\u06f5/\u06f0\u06f6/\u06f2\u06f5 - \u06f1\u06f4:\u06f2\u06f5"

/**
 * The previews fix the canvas at 360 by 180 dp, and this one keeps every flag at its default, so
 * it shows left-to-right with no refresh and no overlay.
 */
@Preview("Horizontal", widthDp = 360, heightDp = 180)
@Composable
private fun HorizontalPreview() {
    HorizontalWidgetContent(
        gold = AssetPriceItem("188,500", "+5.65%", previewTrendPoints),
        silver = AssetPriceItem("3,273,000", "-0.553%", previewTrendPoints),
        labels = previewWidgetLabels,
        lastUpdate = PREVIEW_UPDATED_AT,
    )
}

/**
 * Same data as the plain preview, but with the refreshing state switched on and isRtl set to false
 * explicitly.
 */
@Preview("Horizontal Refreshing", widthDp = 360, heightDp = 180)
@Composable
private fun HorizontalRefreshingPreview() {
    HorizontalWidgetContent(
        gold = AssetPriceItem("188,500", "+5.65%", previewTrendPoints),
        silver = AssetPriceItem("3,273,000", "-0.553%", previewTrendPoints),
        labels = previewWidgetLabels,
        lastUpdate = PREVIEW_UPDATED_AT,
        showLeadingRefreshing = true,
        isRtl = false,
    )
}

/**
 * Same data with isRtl true, so every asset row and mid cluster takes its mirrored order.
 */
@Preview("Horizontal RTL", widthDp = 360, heightDp = 180)
@Composable
private fun HorizontalRtlPreview() {
    HorizontalWidgetContent(
        gold = AssetPriceItem("188,500", "+5.65%", previewTrendPoints),
        silver = AssetPriceItem("3,273,000", "-0.553%", previewTrendPoints),
        labels = previewWidgetLabels,
        lastUpdate = PREVIEW_UPDATED_AT,
        isRtl = true,
    )
}

/**
 * Draws the whole horizontal tile. The modifier is applied only to the outer Box, not to the
 * column. A null lastUpdate is passed through to LastUpdateRow unchanged, while overlayMessage
 * defaults to empty text and a null is turned into empty text before reaching the overlay.
 */
@Composable
fun HorizontalWidgetContent(
    gold: AssetPriceItem,
    silver: AssetPriceItem,
    labels: WidgetLabels,
    lastUpdate: String? = null,
    showLeadingRefreshing: Boolean = false,
    showFullOverlay: Boolean = false,
    overlayMessage: String? = "",
    isRtl: Boolean = false,
    modifier: GlanceModifier = GlanceModifier,
) {
    // Cap the tile height by the host-reported size when the host size is known
    val widgetHeight = if (localHostSizeKnown.current) {
        // For example, if the host reported 150dp and maxTileHeight were 170dp, the tile would be
        // 150dp; a taller host would get exactly maxTileHeight.
        minOf(LocalSize.current.height, WidgetSizes.maxTileHeight)
    } else {
        // Without a known host size, LocalSize is not consulted and the cap itself is used as the
        // height.
        WidgetSizes.maxTileHeight
    }
    // The outer Box fills the widget and centres the column vertically when widgetHeight is
    // smaller than the space available. The overlay is declared later in the same Box, so it is
    // drawn on top.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The background image is set before the corner radius and the padding, so the padding
        // insets the rows inside the rounded background rather than outside it.
        // appWidgetBackground marks this column as the widget's background view.
        Column(
            modifier = GlanceModifier
                .fillMaxWidth()
                .height(widgetHeight)
                .appWidgetBackground()
                .background(ImageProvider(R.drawable.bg_widget_horizontal))
                .cornerRadius(WidgetSizes.cornerRadius)
                .padding(horizontal = WidgetSizes.horizontalPaddingH, vertical = WidgetSizes.horizontalPaddingV),
            horizontalAlignment = Alignment.CenterHorizontally,
                ) {
            HorizontalAssetRow(labels.gold, labels.goldUnit, gold.price, labels.priceUnit, gold.changePercent, gold.trendPoints, R.drawable.gold, isRtl = isRtl)
            // Four weighted spacers split the column's leftover height equally, and each one also
            // carries vertical rowGap padding around the dividers.
            Spacer(modifier = GlanceModifier.defaultWeight().padding(vertical = WidgetSizes.rowGap))
            // This Box has no content and is drawn only as a divider line, using dividerThickness
            // for its height and the divider colour.
            Box(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(WidgetSizes.dividerThickness)
                    .background(WidgetColors.divider),
            ) {}
            Spacer(modifier = GlanceModifier.defaultWeight().padding(vertical = WidgetSizes.rowGap))
            HorizontalAssetRow(labels.silver, labels.silverUnit, silver.price, labels.priceUnit, silver.changePercent, silver.trendPoints, R.drawable.silver, isRtl = isRtl)
            Spacer(modifier = GlanceModifier.defaultWeight().padding(vertical = WidgetSizes.rowGap))
            Box(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(WidgetSizes.dividerThickness)
                    .background(WidgetColors.divider),
            ) {}
            Spacer(modifier = GlanceModifier.defaultWeight().padding(vertical = WidgetSizes.rowGap))
            // showLeadingRefreshing is forwarded as the row's isRefreshing flag, with the
            // lastUpdate and refreshing labels passed alongside it.
            LastUpdateRow(labels.lastUpdate, labels.refreshing, lastUpdate, isRefreshing = showLeadingRefreshing, isRtl = isRtl)
        }
        // The overlay gets the same full width and widgetHeight as the column, so it covers the
        // tile exactly and not the whole outer Box.
        if (showFullOverlay) {
            StalePriceOverlay(
                text = overlayMessage.orEmpty(),
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(widgetHeight),
            )
        }
    }
}

@Composable
private fun HorizontalAssetRow(
    assetName: String,
    unit: String,
    price: String?,
    priceUnit: String,
    changePercent: String?,
    trendPoints: List<TrendPoint>,
    assetIconRes: Int,
    isRtl: Boolean = false,
) {
    // Inside the fixed-width price column, the price group hugs the end edge in RTL and the start
    // edge otherwise.
    val summaryAlignment = if (isRtl) Alignment.CenterEnd else Alignment.CenterStart
    Row(
        modifier = GlanceModifier.fillMaxWidth().padding(vertical = WidgetSizes.rowGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The RTL order is icon, title, band, price, and the else branch is the exact reverse.
        // Both branches pass showIcon = false because the icon is drawn separately by
        // AssetIconImage at the outer edge.
        if (isRtl) {
            AssetIconImage(assetIconRes, WidgetSizes.titleIcon)
            Spacer(modifier = GlanceModifier.width(WidgetSizes.titleIconGap))
            AssetTitleGroup(assetName, unit, assetIconRes, titleStyle = WidgetType.titleHorizontal, iconSize = WidgetSizes.titleIcon, isRtl = true, showIcon = false)
            Spacer(modifier = GlanceModifier.width(WidgetSizes.titleMidGap))
            HorizontalMidBand(
                modifier = GlanceModifier.defaultWeight(),
                isRtl = true,
                changePercent = changePercent,
                trendPoints = trendPoints,
            )
            // The price column has a fixed width, so the weighted mid band starts at the same
            // place in both asset rows whatever the price length.
            Box(
                modifier = GlanceModifier.width(WidgetSizes.priceColumnWidth),
                contentAlignment = summaryAlignment,
            ) {
            AssetPriceGroup(
                price = price,
                unit = priceUnit,
                priceStyle = WidgetType.priceHorizontal,
                unitStyle = WidgetType.unitHorizontal,
                isRtl = true,
            )
            }
        } else {
            // In left-to-right order the price comes first and the icon is last.
            Box(
                modifier = GlanceModifier.width(WidgetSizes.priceColumnWidth),
                contentAlignment = summaryAlignment,
            ) {
            AssetPriceGroup(price, priceUnit, WidgetType.priceHorizontal, WidgetType.unitHorizontal, isRtl = false)
            }
            HorizontalMidBand(
                modifier = GlanceModifier.defaultWeight(),
                isRtl = false,
                changePercent = changePercent,
                trendPoints = trendPoints,
            )
            Spacer(modifier = GlanceModifier.width(WidgetSizes.titleMidGap))
            AssetTitleGroup(assetName, unit, assetIconRes, titleStyle = WidgetType.titleHorizontal, iconSize = WidgetSizes.titleIcon, isRtl = false, showIcon = false)
            Spacer(modifier = GlanceModifier.width(WidgetSizes.titleIconGap))
            AssetIconImage(assetIconRes, WidgetSizes.titleIcon)
        }
    }
}

/**
 * Fills whatever width the caller's weighted modifier gives it, and centres the cluster between
 * two equal weighted spacers.
 */
@Composable
private fun HorizontalMidBand(
    modifier: GlanceModifier,
    isRtl: Boolean,
    changePercent: String?,
    trendPoints: List<TrendPoint>,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = GlanceModifier.defaultWeight())
        HorizontalMidCluster(
            isRtl = isRtl,
            changePercent = changePercent,
            trendPoints = trendPoints,
        )
        Spacer(modifier = GlanceModifier.defaultWeight())
    }
}

/**
 * Places the chart before the change text in RTL and after it otherwise. The same changePercent
 * goes to both the chart and the text, and the chart always uses the horizontal chart size.
 */
@Composable
private fun HorizontalMidCluster(
    isRtl: Boolean,
    changePercent: String?,
    trendPoints: List<TrendPoint>,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (isRtl) {
            AssetTrendChart(
                changePercent,
                trendPoints,
                width = WidgetSizes.horizontalChartWidth,
                height = WidgetSizes.horizontalChartHeight,
            )
            Spacer(modifier = GlanceModifier.width(WidgetSizes.midClusterGap))
            ChangePercentText(
                isRtl = true,
                changePercent = changePercent,
            )
        } else {
            ChangePercentText(isRtl = false, changePercent = changePercent)
            Spacer(modifier = GlanceModifier.width(WidgetSizes.midClusterGap))
            AssetTrendChart(
                changePercent,
                trendPoints,
                width = WidgetSizes.horizontalChartWidth,
                height = WidgetSizes.horizontalChartHeight,
            )
        }
    }
}
