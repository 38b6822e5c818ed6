/*
 * Builds the Glance pieces of one asset row: a title with an icon, a price with its unit, a
 * colored change percent with an arrow or chip, and a last-update row whose tap runs
 * RefreshGoldPriceAction. Change-percent strings are parsed once by changePercentMagnitude, which
 * drives the zero check that hides arrows and the threshold for a tinted background. The color
 * helpers choose by the leading sign alone. The flags showArrow, titleFirst and isRtl reverse
 * child order, so the same rows read correctly in either direction.
 */
package com.platform.widget.presentation.component

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.unit.ColorProvider
import com.platform.widget.R
import com.platform.widget.platform.update.RefreshGoldPriceAction
import com.platform.widget.presentation.model.AssetPriceItem
import com.platform.widget.presentation.model.previewWidgetLabels
import com.platform.widget.presentation.theme.WidgetColors
import com.platform.widget.presentation.theme.WidgetSizes
import com.platform.widget.presentation.theme.WidgetType
import kotlin.math.abs
import androidx.compose.runtime.Composable

/**
 * Shown in place of a null price or a null timestamp. The unit is then left out.
 */
private const val EMPTY_VALUE_PLACEHOLDER = "—"
/**
 * The comparison is strict, so "1.0%" keeps the plain background and "1.5%" gets the tinted one.
 */
private const val TINTED_BACKGROUND_THRESHOLD = 1.0

// Directional formatting marks that keep change-percent text left-to-right inside RTL text.
private const val LTR_EMBEDDING = "\u202A"
/**
 * Closes the embedding opened by LTR_EMBEDDING. The two marks must always be added as a pair.
 */
private const val POP_DIRECTIONAL_FORMATTING = "\u202C"

@Composable
private fun AssetTitleText(text: String, fontSize: TextUnit) {
    WidgetFontText(
        text,
        fontSize,
        Color.White,
        widgetFontBold,
    )
}

@Composable
private fun AssetDescriptionText(text: String, color: Color) {
    WidgetFontText(
        text,
        WidgetType.body,
        color,
        widgetFontRegular,
    )
}

@Composable
private fun PriceValueText(text: String?, size: TextUnit, color: Color = Color.White) {
    WidgetFontText(
        text?.toPersianGlanceText() ?: EMPTY_VALUE_PLACEHOLDER,
        size,
        color,
        widgetFontBold,
    )
}

@Composable
private fun PriceUnitText(text: String, size: TextUnit, color: Color) {
    WidgetFontText(
        text,
        size,
        color,
        widgetFontRegular,
    )
}

@Composable
fun AssetIconImage(iconRes: Int, sizeDp: Dp) {
    Image(
        provider = ImageProvider(iconRes),
        contentDescription = null,
        modifier = GlanceModifier.size(sizeDp),
    )
}

@Composable
fun ChangePercentText(
    showArrow: Boolean,
    modifier: GlanceModifier = GlanceModifier,
    alignment: Alignment.Horizontal = Alignment.Start,
    changePercent: String?,
    fontSize: TextUnit = WidgetType.body,
    chipStyle: Boolean = false,
) {
    // All three values come from the raw string before any digit conversion. The zero check goes
    // through the parsed magnitude, so "+0.00%" counts as zero.
    val isZeroPercent = isZeroChangePercent(changePercent)
    val changeColor = changePercentColor(changePercent)
    val chipColor = changePercentBackgroundColor(changePercent)

    // In chip style, the background, padding and corner radius are chained after the caller's
    // modifier. Without chip style, the caller's modifier is used unchanged.
    Row(
        modifier = if (chipStyle) {
            modifier
                .background(chipColor)
                .padding(horizontal = WidgetSizes.chipPaddingH, vertical = WidgetSizes.chipPaddingV)
                .cornerRadius(WidgetSizes.chipCornerRadius)
        } else {
            modifier
        },
        horizontalAlignment = alignment,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Digits are converted before the LTR marks are added, so the marks wrap the final text.
        // Zero values keep their sign character and get no arrow; others drop any leading sign,
        // which the arrow shows instead.
        val hasLeadingSign = changePercent?.let { it.startsWith("+") || it.startsWith("-") } == true
        // After wrapping, index 0 holds the embedding mark. removeRange(1, 2) therefore drops the
        // first character after it: for "-2.5%", that is the minus, as long as the conversion
        // keeps the sign first.
        val displayText = changePercent
            ?.toPersianGlanceText()
            ?.forcedLtr()
            ?.let { if (isZeroPercent || !hasLeadingSign) it else it.removeRange(1, 2) }
        // Null or zero values get no icon, and a leading "-" gets the down arrow. Any other value,
        // signed "+" or unsigned, gets the up arrow.
        val iconRes = if (changePercent == null || isZeroPercent) {
            null
        } else if (changePercent.startsWith("-")) {
            R.drawable.arrow_down_line
        } else {
            R.drawable.arrow_up
        }

        // A null percent leaves the Row with no children.
        if (displayText == null) return@Row

        // With showArrow the text comes before the arrow; otherwise the arrow leads. Both orders
        // use the same icon size.
        if (showArrow) {
            WidgetFontText(
                displayText,
                fontSize,
                changeColor,
                widgetFontRegular,
            )
            if (iconRes != null) {
                Image(
                    provider = ImageProvider(iconRes),
                    contentDescription = null,
                    modifier = GlanceModifier.size(WidgetSizes.iconSmall),
                )
            }
        } else {
            if (iconRes != null) {
                Image(
                    provider = ImageProvider(iconRes),
                    contentDescription = null,
                    modifier = GlanceModifier.size(WidgetSizes.iconSmall),
                )
            }
            WidgetFontText(
                displayText,
                fontSize,
                changeColor,
                widgetFontRegular,
            )
        }
    }
}

/** Wraps the text in an LTR embedding so it displays left-to-right in RTL text. */
private fun String.forcedLtr(): String = LTR_EMBEDDING + this + POP_DIRECTIONAL_FORMATTING

/**
 * The unit is drawn only when a value exists, so a missing price shows the placeholder alone. When
 * the caller gives no alignment, it follows the same showArrow flag as the child order.
 */
@Composable
fun AssetPriceGroup(
    value: String?,
    unit: String,
    valueSizeSp: TextUnit,
    unitSizeSp: TextUnit,
    showArrow: Boolean,
    modifier: GlanceModifier = GlanceModifier,
    alignment: Alignment.Horizontal = if (showArrow) Alignment.End else Alignment.Start,
    valueColor: Color = Color.White,
    unitColor: Color = WidgetColors.onSurfaceMuted,
) {
    Row(
        modifier = modifier,
        horizontalAlignment = alignment,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showArrow) {
            PriceValueText(value, valueSizeSp, valueColor)
            if (value != null) {
                PriceUnitText(unit, unitSizeSp, unitColor)
            }
        } else {
            if (value != null) {
                PriceUnitText(unit, unitSizeSp, unitColor)
            }
            PriceValueText(value, valueSizeSp, valueColor)
        }
    }
}

/**
 * With titleFirst the order is icon, gap, title, an optional weighted spacer, then the trailing
 * text. Otherwise that exact order is reversed. With spreadEdges, the weighted spacer takes the
 * free width between the title and the trailing text.
 */
@Composable
fun AssetTitleGroup(
    title: String,
    trailingTitleText: String,
    iconRes: Int,
    titleSize: TextUnit,
    iconSizeDp: Dp,
    titleFirst: Boolean,
    modifier: GlanceModifier = GlanceModifier,
    alignment: Alignment.Horizontal = Alignment.Start,
    showIcon: Boolean = true,
    spreadEdges: Boolean = false,
    trailingTitleColor: Color = WidgetColors.onSurfaceMuted,
) {
    Row(
        modifier = modifier,
        horizontalAlignment = alignment,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (titleFirst) {
            if (showIcon) {
                AssetIconImage(iconRes, iconSizeDp)
                Spacer(GlanceModifier.width(WidgetSizes.rowGap))
            }
            AssetTitleText(title, titleSize)
            if (spreadEdges) {
                Spacer(GlanceModifier.defaultWeight())
            }
            AssetDescriptionText(trailingTitleText, trailingTitleColor)
        } else {
            AssetDescriptionText(trailingTitleText, trailingTitleColor)
            if (spreadEdges) {
                Spacer(GlanceModifier.defaultWeight())
            }
            AssetTitleText(title, titleSize)
            if (showIcon) {
                Spacer(GlanceModifier.width(WidgetSizes.rowGap))
                AssetIconImage(iconRes, iconSizeDp)
            }
        }
    }
}

/**
 * Only the first character decides the color. A non-blank value that does not start with "-", even
 * one that does not parse, takes the positive color.
 */
fun changePercentColor(changePercent: String?): Color =
    when {
        changePercent == null || changePercent.isBlank() -> WidgetColors.neutral
        changePercent.startsWith("-") -> WidgetColors.negative
        else -> WidgetColors.positive
    }

/**
 * Follows the same rule as changePercentColor but uses the chip variants. Null or blank input
 * falls back to the same neutral color in both.
 */
private fun changePercentBackgroundColor(changePercent: String?): Color =
    when {
        changePercent == null || changePercent.isBlank() -> WidgetColors.neutral
        changePercent.startsWith("-") -> WidgetColors.negativeChip
        else -> WidgetColors.positiveChip
    }

/**
 * Returns null for null or blank input, and for text that is still not a number after cleanup. For
 * example, "-1,250.5%" loses "%" and "," to become "-1250.5". That parses to -1250.5, and abs
 * gives 1250.5.
 */
fun changePercentMagnitude(changePercent: String?): Double? {
    if (changePercent == null || changePercent.isBlank()) return null

    return changePercent
        .toLatinDigits()
        .replace("%", "")
        .replace("٪", "")
        .replace("+", "")
        .replace(",", "")
        .trim()
        .toDoubleOrNull()
        ?.let { abs(it) }
}

/**
 * Exact equality works here because a parsed "0", "0.00" or "+0%" all become 0.0. Unparseable
 * input yields null, which is not zero.
 */
fun isZeroChangePercent(changePercent: String?): Boolean =
    changePercentMagnitude(changePercent) == 0.0

/**
 * Null or blank input, or text that fails to parse, never gets the tinted background.
 */
fun usesTintedVerticalBackground(changePercent: String?): Boolean {
    val magnitude = changePercentMagnitude(changePercent)
    return magnitude != null && magnitude > TINTED_BACKGROUND_THRESHOLD
}

/**
 * The spinner and the static icon share one size, so the row keeps its layout while refreshing.
 */
@Composable
fun RefreshIndicator(isRefreshing: Boolean) {
    if (isRefreshing) {
        CircularProgressIndicator(
            modifier = GlanceModifier.size(WidgetSizes.iconSmall),
            color = ColorProvider(WidgetColors.onSurfaceMuted),
        )
    } else {
        Image(
            provider = ImageProvider(R.drawable.refresh_line),
            contentDescription = null,
            modifier = GlanceModifier.size(WidgetSizes.iconSmall),
        )
    }
}

/**
 * The whole row is clickable, so a tap anywhere starts the refresh callback. The caption switches
 * to refreshingText while isRefreshing is true.
 */
@Composable
fun LastUpdateRow(
    captionText: String,
    refreshingText: String,
    timestamp: String?,
    isRefreshing: Boolean,
    isRtl: Boolean,
) {
    val displayText = if (isRefreshing) {
        refreshingText
    } else {
        captionText
    }

    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .padding(vertical = WidgetSizes.rowGap)
            .clickable(actionRunCallback<RefreshGoldPriceAction>()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The RTL order places the indicator and caption first and the timestamp last. The LTR
        // branch is its exact mirror.
        if (isRtl) {
            RefreshIndicator(isRefreshing)
            Spacer(GlanceModifier.width(WidgetSizes.rowGap))
            LastUpdateCaptionText(displayText)
            // The weighted spacer pushes the timestamp to the far edge of the full-width row.
            Spacer(GlanceModifier.defaultWeight())
            LastUpdateValueText(timestamp)
        } else {
            LastUpdateValueText(timestamp)
            Spacer(GlanceModifier.defaultWeight())
            LastUpdateCaptionText(displayText)
            Spacer(GlanceModifier.width(WidgetSizes.rowGap))
            RefreshIndicator(isRefreshing)
        }
    }
}

@Composable
private fun LastUpdateCaptionText(text: String) {
    WidgetFontText(
        text,
        WidgetType.caption,
        WidgetColors.onSurfaceMuted,
        widgetFontRegular,
    )
}

@Composable
private fun LastUpdateValueText(text: String?) {
    WidgetFontText(
        text ?: EMPTY_VALUE_PLACEHOLDER,
        WidgetType.caption,
        WidgetColors.onSurfaceMuted,
        widgetFontRegular,
    )
}

@Composable
private fun EmptyStatePreview() {
    VerticalWidgetContent(
        AssetPriceItem(),
        previewWidgetLabels.gold,
        previewWidgetLabels.goldUnit,
        previewWidgetLabels.priceUnit,
        R.drawable.gold,
        null,
    )
}
