/*
 * Adapts the argument lists the widget contents pass into the components' own parameters. Each
 * overload renames, reorders or derives a few arguments and then calls the component. Layout
 * direction becomes placement here: isRtl chooses End alignment or puts the title second. The
 * vertical variants pass isVertical on as spreadEdges or chipStyle.
 */
package com.platform.widget.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import com.platform.widget.domain.model.TrendPoint
import org.jetbrains.compose.resources.FontResource

/*
 * The component calls as the horizontal and vertical widget contents make them: each hands its
 * arguments on to the component under the names and order it declares.
 */

@Composable
fun AssetTitleGroup(title: String, trailingTitleText: String, iconRes: Int, titleStyle: TextUnit, iconSize: Dp, isRtl: Boolean, showIcon: Boolean = true) =
    AssetTitleGroup(title, trailingTitleText, iconRes, titleSize = titleStyle, iconSizeDp = iconSize, titleFirst = !isRtl, showIcon = showIcon)

/**
 * titleFirst is the negation of iconStart, so iconStart=true gives titleFirst=false. isVertical
 * goes on as spreadEdges.
 */
@Composable
fun AssetTitleGroup(
    title: String, titleUnit: String, iconRes: Int, titleType: TextUnit, iconSize: Dp, iconStart: Boolean, modifier: GlanceModifier,
    horizontalAlignment: Alignment.Horizontal, isVertical: Boolean, assetNameColor: Color,
) = AssetTitleGroup(
    title, titleUnit, iconRes, titleSize = titleType, iconSizeDp = iconSize, titleFirst = !iconStart, modifier = modifier,
    alignment = horizontalAlignment, spreadEdges = isVertical,
)

/**
 * Both price overloads always pass showArrow=false. Here isRtl=true gives Alignment.End and false
 * gives Alignment.Start.
 */
@Composable
fun AssetPriceGroup(price: String?, unit: String, priceStyle: TextUnit, unitStyle: TextUnit, isRtl: Boolean) =
    AssetPriceGroup(price, unit, priceStyle, unitStyle, showArrow = false, alignment = if (isRtl) Alignment.End else Alignment.Start)

/**
 * The two colours go on as valueColor and unitColor, and alignment comes from horizontalAlignment.
 */
@Composable
fun AssetPriceGroup(
    price: String?, priceUnit: String, textType: TextUnit, unitType: TextUnit, isStartAligned: Boolean, horizontalAlignment: Alignment.Horizontal,
    priceColor: Color, unitColor: Color,
) = AssetPriceGroup(price, priceUnit, textType, unitType, showArrow = false, alignment = horizontalAlignment, valueColor = priceColor, unitColor = unitColor)

/**
 * This overload always shows the arrow. isRtl chooses End or Start alignment, as it does for the
 * price.
 */
@Composable
fun ChangePercentText(isRtl: Boolean, changePercent: String?) =
    ChangePercentText(showArrow = true, alignment = if (isRtl) Alignment.End else Alignment.Start, changePercent = changePercent)

/**
 * isVertical goes on as chipStyle.
 */
@Composable
fun ChangePercentText(showArrow: Boolean, horizontalAlignment: Alignment.Horizontal, changePercent: String?, isVertical: Boolean) =
    ChangePercentText(showArrow, alignment = horizontalAlignment, changePercent = changePercent, chipStyle = isVertical)

/**
 * Width goes on as the chart's size and height as heightSize; for example, 120.dp by 40.dp gives
 * size=120.dp and heightSize=40.dp.
 */
@Composable
fun AssetTrendChart(changePercentText: String?, points: List<TrendPoint>, width: Dp, height: Dp) =
    AssetTrendChart(changePercentText, points, size = width, heightSize = height)

/**
 * The two overflow flags merge into one argument that is true if either flag is true; for example,
 * false and true give true.
 */
@Composable
fun AssetTrendChart(
    changePercentText: String?, points: List<TrendPoint>, modifier: GlanceModifier, size: Dp, heightSize: Dp, fullBleed: Boolean,
    allowHorizontalOverflow: Boolean,
) = AssetTrendChart(changePercentText, points, modifier, size, heightSize, fullBleed || allowHorizontalOverflow)

/**
 * type goes on as fontSize and fontFamily as fontRes.
 */
@Composable
fun WidgetFontText(text: String, type: TextUnit, color: Color, fontFamily: FontResource) =
    WidgetFontText(text, fontSize = type, color = color, fontRes = fontFamily)
