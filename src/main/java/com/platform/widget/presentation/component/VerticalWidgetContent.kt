/*
 * Renders a vertical Glance app-widget tile for one asset price, stacked as a title group, a trend
 * chart and a footer holding the price, change percent and refresh clock. VerticalWidgetContent
 * chooses the background drawable from the sign of the change percent. It sizes the tile from the
 * host size only when LocalHostSizeKnown is true, and otherwise uses WidgetSizes.maxTileHeight.
 * The footer is built by VerticalFooterRow, which places AssetPriceGroup above
 * VerticalStatusCluster. The status row is the widget's refresh tap target, and isStartAligned
 * mirrors the order of its children. A stale overlay can be drawn over the finished tile.
 */
package com.platform.widget.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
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
import androidx.glance.layout.size
import com.platform.widget.R
import com.platform.widget.platform.update.RefreshGoldPriceAction
import com.platform.widget.presentation.model.AssetPriceItem
import com.platform.widget.presentation.model.previewWidgetLabels
import com.platform.widget.presentation.theme.LocalHostSizeKnown
import com.platform.widget.presentation.theme.WidgetColors
import com.platform.widget.presentation.theme.WidgetSizes
import com.platform.widget.presentation.theme.WidgetType

/**
 * Shown in the clock slot whenever clockText is null, so that slot is never blank when no time is
 * available.
 */
private const val EMPTY_CLOCK_PLACEHOLDER = "\u2014"

@Composable
private fun PositivePreview() {
    VerticalWidgetContent(
        item = AssetPriceItem(
            price = "188,500",
            changePercent = "+5.65%",
            trendPoints = previewTrendPoints,
        ),
        title = previewWidgetLabels.gold,
        titleUnit = previewWidgetLabels.goldUnit,
        priceUnit = previewWidgetLabels.priceUnit,
        iconRes = R.drawable.gold,

        clockText = "\u06f1\u06f4:\u06f2\u06f0",
    )
}


@Composable
private fun NegativePreview() {
    VerticalWidgetContent(
        item = AssetPriceItem(
            price = "225,579",
            changePercent = "+0.65%",
            trendPoints = previewTrendPoints,
        ),
        title = previewWidgetLabels.gold,
        titleUnit = previewWidgetLabels.goldUnit,
        priceUnit = previewWidgetLabels.priceUnit,
        iconRes = R.drawable.gold,

        clockText = "\u06f1\u06f4:\u06f2\u06f0",
    )
}

@Composable
private fun RefreshingPreview() {
    VerticalWidgetContent(
        item = AssetPriceItem(
            price = "225,579",
            changePercent = "-0.65%",
            trendPoints = previewTrendPoints,
        ),
        title = previewWidgetLabels.gold,
        titleUnit = previewWidgetLabels.goldUnit,
        priceUnit = previewWidgetLabels.priceUnit,
        iconRes = R.drawable.gold,

        clockText = "\u06f1\u06f4:\u06f2\u06f0",
        isRefreshing = true,
        isStartAligned = true,
    )
}

@Composable
private fun SilverPreview() {
    VerticalWidgetContent(
        item = AssetPriceItem(
            price = "3,273,000",
            changePercent = "+0.55%",
            trendPoints = previewTrendPoints,
        ),
        title = previewWidgetLabels.silver,
        titleUnit = previewWidgetLabels.silverUnit,
        priceUnit = previewWidgetLabels.priceUnit,
        iconRes = R.drawable.silver,

        clockText = "\u06f1\u06f4:\u06f2\u06f0",
        isStartAligned = true,
    )
}

@Composable
private fun RtlNegativePreview() {
    VerticalWidgetContent(
        item = AssetPriceItem(
            price = "225,579",
            changePercent = "-1.65%",
            trendPoints = previewTrendPoints,
        ),
        title = previewWidgetLabels.gold,
        titleUnit = previewWidgetLabels.goldUnit,
        priceUnit = previewWidgetLabels.priceUnit,
        iconRes = R.drawable.gold,

        clockText = "\u06f1\u06f4:\u06f2\u06f0",
        isStartAligned = true,
    )
}

@Composable
private fun VerticalClockText(text: String?, isRefreshing: Boolean, rtl: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (rtl) {
            WidgetFontText(
                text = text ?: EMPTY_CLOCK_PLACEHOLDER,
                type = WidgetType.body,
                color = WidgetColors.onSurface,
                fontFamily = widgetFontRegular,
            )
            VerticalClockIcon(isRefreshing = isRefreshing)
        } else {
            VerticalClockIcon(isRefreshing = isRefreshing)
            WidgetFontText(
                text = text ?: EMPTY_CLOCK_PLACEHOLDER,
                type = WidgetType.body,
                color = WidgetColors.onSurface,
                fontFamily = widgetFontRegular,
            )
        }
    }
}

@Composable
private fun VerticalClockIcon(isRefreshing: Boolean) {
    if (isRefreshing) {
        RefreshIndicator(isRefreshing = true)
    } else {
        Image(
            provider = ImageProvider(R.drawable.refresh_line),
            contentDescription = null,
            modifier = GlanceModifier.size(WidgetSizes.iconSmall),
        )
    }
}

@Composable
private fun VerticalFooterRow(
    price: String?,
    priceUnit: String,
    changePercent: String?,
    clockText: String?,
    isRefreshing: Boolean,
    isStartAligned: Boolean,
    priceColor: Color,
) {
    val horizontalAlignment = if (isStartAligned) Alignment.Start else Alignment.End
    Column(
        modifier = GlanceModifier
            .fillMaxWidth()
            .padding(horizontal = WidgetSizes.contentPadding),
        horizontalAlignment = horizontalAlignment,
    ) {
        AssetPriceGroup(
            price = price,
            priceUnit = priceUnit,
            textType = WidgetType.priceVertical,
            unitType = WidgetType.unitVertical,
            isStartAligned = isStartAligned,
            horizontalAlignment = horizontalAlignment,
            priceColor = priceColor,
            unitColor = WidgetColors.onSurface,
        )
        VerticalStatusCluster(
            changePercent = changePercent,
            clockText = clockText,
            isRefreshing = isRefreshing,
            isStartAligned = isStartAligned,
        )
    }
}

@Composable
private fun VerticalStatusCluster(
    changePercent: String?,
    clockText: String?,
    isRefreshing: Boolean,
    isStartAligned: Boolean,
) {
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .clickable(actionRunCallback<RefreshGoldPriceAction>()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When start aligned, the change percent sits first and the clock sits last with rtl =
        // true, which puts its text before the icon. The else branch mirrors both the order and
        // the icon placement.
        if (isStartAligned) {
            ChangePercentText(
                true,
                horizontalAlignment = Alignment.Start,
                changePercent = changePercent,
                isVertical = true,
            )
            Spacer(GlanceModifier.defaultWeight())
            VerticalClockText(
                text = clockText,
                isRefreshing = isRefreshing,
                rtl = true,
            )
        } else {
            VerticalClockText(
                text = clockText,
                isRefreshing = isRefreshing,
                rtl = false,
            )
            Spacer(GlanceModifier.defaultWeight())
            ChangePercentText(
                false,
                horizontalAlignment = Alignment.End,
                changePercent = changePercent,
                isVertical = true,
            )
        }
    }
}

@Composable
fun VerticalWidgetContent(
    item: AssetPriceItem,
    title: String,
    titleUnit: String,
    priceUnit: String,
    iconRes: Int,
    clockText: String?,
    isRefreshing: Boolean = false,
    isStale: Boolean = false,
    staleLabel: String = "",
    isStartAligned: Boolean = false,
    modifier: GlanceModifier = GlanceModifier,
) {
    val usesTintedBackground = usesTintedVerticalBackground(item.changePercent)
    // Worked cases: with the tinted background and "-1.65%", the leading minus selects the
    // negative drawable. With the tinted background and a null change percent, the value becomes
    // an empty string with no minus, so the positive drawable is used. When the tint is not used,
    // the horizontal background is chosen whatever the sign.
    val backgroundImage = when {
        !usesTintedBackground -> R.drawable.bg_widget_horizontal
        (item.changePercent ?: "").startsWith("-") -> R.drawable.bg_neg_widget_vertical
        else -> R.drawable.bg_positive_widget_vertical
    }
    val textTone = if (usesTintedBackground) {
        WidgetColors.onSurface
    } else {
        changePercentColor(item.changePercent)
    }
    val alignment = if (isStartAligned) Alignment.Start else Alignment.End
    // Chart padding is added only on the side the content is aligned to.
    val trendModifier = if (isStartAligned) {
        GlanceModifier.padding(start = WidgetSizes.chartEdgePadding)
    } else {
        GlanceModifier.padding(end = WidgetSizes.chartEdgePadding)
    }
    val isHostSizeKnown = LocalHostSizeKnown.current
    val hostSize = LocalSize.current
    // The tile height is capped at maxTileHeight. A host taller than the cap gets the cap, and an
    // unknown host size also falls back to the cap.
    val tileHeight = if (isHostSizeKnown) {
        minOf(hostSize.height, WidgetSizes.maxTileHeight)
    } else {
        WidgetSizes.maxTileHeight
    }
    // When the host size is unknown, the width passed to the chart falls back to the same
    // maxTileHeight value used for the height.
    val availableWidth = if (isHostSizeKnown) {
        hostSize.width
    } else {
        WidgetSizes.maxTileHeight
    }
    // The chart takes 6/19 of the tile height.
    val chartHeight = tileHeight * 0.31578946f
    // The tile fills the host only when the host size is known and fits under the cap. Otherwise
    // it is full width with a fixed maxTileHeight, and the outer Box's centre alignment keeps it
    // in the middle of a taller host.
    val contentModifier = if (isHostSizeKnown && hostSize.height <= WidgetSizes.maxTileHeight) {
        GlanceModifier.fillMaxSize()
    } else {
        GlanceModifier
            .fillMaxWidth()
            .height(WidgetSizes.maxTileHeight)
    }

    // The overlay is declared after the column inside this Box, so it draws on top of the tile.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // appWidgetBackground marks this column as the widget's background surface. The background
        // image and corner radius are applied to contentModifier's bounds, not to the full host.
        Column(
            modifier = contentModifier
                .appWidgetBackground()
                .background(ImageProvider(backgroundImage))
                .cornerRadius(WidgetSizes.cornerRadius)
                .padding(vertical = WidgetSizes.contentPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AssetTitleGroup(
                title = title,
                titleUnit = titleUnit,
                iconRes = iconRes,
                titleType = WidgetType.titleVertical,
                iconSize = WidgetSizes.titleIcon,
                iconStart = isStartAligned,
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(horizontal = WidgetSizes.contentPadding),
                horizontalAlignment = alignment,
                isVertical = true,
                assetNameColor = WidgetColors.onSurface,
            )
            // defaultWeight gives this Box whatever height remains between the title group and the
            // footer. The chart is centred inside that space.
            Box(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .defaultWeight(),
                contentAlignment = Alignment.Center,
            ) {
                AssetTrendChart(
                    item.changePercent,
                    item.trendPoints,
                    GlanceModifier
                        .fillMaxWidth()
                        .then(trendModifier),
                    availableWidth,
                    chartHeight,
                    true,
                    allowHorizontalOverflow = true,
                )
            }
            VerticalFooterRow(
                price = item.price,
                priceUnit = priceUnit,
                changePercent = item.changePercent,
                clockText = clockText,
                isRefreshing = isRefreshing,
                isStartAligned = isStartAligned,
                priceColor = WidgetColors.price,
            )
        }

        // The overlay reuses contentModifier, so it covers exactly the tile's area rather than the
        // whole host.
        if (isStale) {
            StalePriceOverlay(staleLabel, contentModifier)
        }
    }
}
