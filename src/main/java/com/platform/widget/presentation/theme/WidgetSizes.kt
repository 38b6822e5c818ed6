/*
 * Collects the fixed widget dimensions: two plain Float numbers for the chart height at a
 * reference tile side, and Dp values for corners, insets, gaps, icons and chart boxes. The two
 * numbers are const Float because a Dp value class cannot be const. Every Dp value is also exposed
 * through a lower-camel getter that returns the same value, so editing the stored value changes
 * both names. The two Float constants have no such getter.
 */
package com.platform.widget.presentation.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Shared dimensions for all widget sizes.
 */
object WidgetSizes {

    /** Chart height, in dp, at the reference tile side. */
    const val ChartHeightAtReference: Float = 60f

    /** Reference tile side, in dp. */
    const val ReferenceTileSide: Float = 190f

    /** Tile corner radius. */
    val CornerRadius: Dp = 24.dp
    val ChipCornerRadius: Dp = 16.dp

    /** Stretch cap for the tile height. */
    val MaxTileHeight: Dp = 170.dp

    /** Outer content inset. */
    val ContentPadding: Dp = 12.dp
    /** Chart inset from the box edge. */
    val ChartEdgePadding: Dp = 24.dp
    val HorizontalPaddingH: Dp = 12.dp
    val HorizontalPaddingV: Dp = 10.dp
    val RowGap: Dp = 4.dp
    val DividerThickness: Dp = 1.dp
    val TitleIcon: Dp = 30.dp
    val TitleIconGap: Dp = 4.dp
    val TitleMidGap: Dp = 8.dp
    /** Price column width. */
    val PriceColumnWidth: Dp = 110.dp
    val MidClusterGap: Dp = 6.dp
    /**
     * At 44 by 22 dp this chart box has a 2:1 shape, while the default chart box below, at 96 by
     * 32 dp, is 3:1; change width and height together to keep a shape.
     */
    val HorizontalChartWidth: Dp = 44.dp
    val HorizontalChartHeight: Dp = 22.dp
    val DefaultChartWidth: Dp = 96.dp
    val DefaultChartHeight: Dp = 32.dp
    /**
     * A fractional Dp built with the Double extension, so the stroke keeps 1.5 dp rather than
     * being rounded to a whole dp.
     */
    val TrendStroke: Dp = 1.5.dp
    val IconSmall: Dp = 15.dp
    val StaleIcon: Dp = 24.dp
    val StaleIconGap: Dp = 8.dp
    val ChipPaddingH: Dp = 4.dp
    val ChipPaddingV: Dp = 2.dp
    val PreviewPadding: Dp = 8.dp

    // The same values under the lower-camel names the widget components read them by.
    @get:JvmName("chartEdgePaddingAlias")
    val chartEdgePadding: Dp get() = ChartEdgePadding
    /**
     * Each alias carries a JvmName because its default getter name would match the upper-camel
     * property's, for example getChipCornerRadius for both.
     */
    @get:JvmName("chipCornerRadiusAlias")
    val chipCornerRadius: Dp get() = ChipCornerRadius
    @get:JvmName("chipPaddingHAlias")
    val chipPaddingH: Dp get() = ChipPaddingH
    @get:JvmName("chipPaddingVAlias")
    val chipPaddingV: Dp get() = ChipPaddingV
    @get:JvmName("contentPaddingAlias")
    val contentPadding: Dp get() = ContentPadding
    @get:JvmName("cornerRadiusAlias")
    val cornerRadius: Dp get() = CornerRadius
    @get:JvmName("defaultChartHeightAlias")
    val defaultChartHeight: Dp get() = DefaultChartHeight
    @get:JvmName("defaultChartWidthAlias")
    val defaultChartWidth: Dp get() = DefaultChartWidth
    @get:JvmName("dividerThicknessAlias")
    val dividerThickness: Dp get() = DividerThickness
    @get:JvmName("horizontalChartHeightAlias")
    val horizontalChartHeight: Dp get() = HorizontalChartHeight
    @get:JvmName("horizontalChartWidthAlias")
    val horizontalChartWidth: Dp get() = HorizontalChartWidth
    @get:JvmName("horizontalPaddingHAlias")
    val horizontalPaddingH: Dp get() = HorizontalPaddingH
    @get:JvmName("horizontalPaddingVAlias")
    val horizontalPaddingV: Dp get() = HorizontalPaddingV
    @get:JvmName("iconSmallAlias")
    val iconSmall: Dp get() = IconSmall
    @get:JvmName("maxTileHeightAlias")
    val maxTileHeight: Dp get() = MaxTileHeight
    @get:JvmName("midClusterGapAlias")
    val midClusterGap: Dp get() = MidClusterGap
    @get:JvmName("previewPaddingAlias")
    val previewPadding: Dp get() = PreviewPadding
    @get:JvmName("priceColumnWidthAlias")
    val priceColumnWidth: Dp get() = PriceColumnWidth
    @get:JvmName("rowGapAlias")
    val rowGap: Dp get() = RowGap
    @get:JvmName("staleIconAlias")
    val staleIcon: Dp get() = StaleIcon
    @get:JvmName("staleIconGapAlias")
    val staleIconGap: Dp get() = StaleIconGap
    @get:JvmName("titleIconAlias")
    val titleIcon: Dp get() = TitleIcon
    @get:JvmName("titleIconGapAlias")
    val titleIconGap: Dp get() = TitleIconGap
    @get:JvmName("titleMidGapAlias")
    val titleMidGap: Dp get() = TitleMidGap
    @get:JvmName("trendStrokeAlias")
    val trendStroke: Dp get() = TrendStroke
}
