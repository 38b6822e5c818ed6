/*
 * Defines the widget palette as fixed Compose colors built from 32-bit ARGB literals, where the
 * top byte is alpha. Every color can be read under two names: a stored upper-camel value and a
 * lower-camel getter that reads it. Both names therefore always give the same color, and a palette
 * change only needs the stored value edited.
 */
package com.platform.widget.presentation.theme

import androidx.compose.ui.graphics.Color

/** Widget colors as ARGB values. */
object WidgetColors {
    val OnSurface: Color = Color(0xFFFAFFFE)
    /**
     * The alpha byte is 0xCC rather than 0xFF, so whatever lies behind this text color shows
     * through it; StaleContent uses the same alpha.
     */
    val OnSurfaceMuted: Color = Color(0xCCFAFFFE)
    val Price: Color = Color(0xFFFFFFFE)
    val Divider: Color = Color(0xFF2A3134)
    val ChartCanvas: Color = Color(0xFF141A1C)

    val Neutral: Color = Color(0xFF9EA7AA)
    val Positive: Color = Color(0xFF7EE5A9)
    val Negative: Color = Color(0xFFFFADBB)
    val PositiveChip: Color = Color(0xFF084D41)
    val NegativeChip: Color = Color(0xFF4D000B)

    val StaleScrim: Color = Color(0x99000000)
    val StaleContent: Color = Color(0xCCFFFFFE)

    // The same values under the lower-camel names the widget components read them by.
    @get:JvmName("chartCanvasAlias")
    val chartCanvas: Color get() = ChartCanvas
    /**
     * Without the JvmName, this getter and the one for Divider would both compile to getDivider
     * and clash on the JVM; the same holds for every alias in this object.
     */
    @get:JvmName("dividerAlias")
    val divider: Color get() = Divider
    @get:JvmName("negativeAlias")
    val negative: Color get() = Negative
    @get:JvmName("negativeChipAlias")
    val negativeChip: Color get() = NegativeChip
    @get:JvmName("neutralAlias")
    val neutral: Color get() = Neutral
    @get:JvmName("onSurfaceAlias")
    val onSurface: Color get() = OnSurface
    @get:JvmName("onSurfaceMutedAlias")
    val onSurfaceMuted: Color get() = OnSurfaceMuted
    @get:JvmName("positiveAlias")
    val positive: Color get() = Positive
    @get:JvmName("positiveChipAlias")
    val positiveChip: Color get() = PositiveChip
    @get:JvmName("priceAlias")
    val price: Color get() = Price
    @get:JvmName("staleContentAlias")
    val staleContent: Color get() = StaleContent
    @get:JvmName("staleScrimAlias")
    val staleScrim: Color get() = StaleScrim
}
