/*
 * Fixes the widget text sizes in sp, pairing title, price and unit text with a Vertical and a
 * Horizontal size, plus Body and Caption. Each size is exposed again through a lower-camel getter
 * that reads the same value.
 */
package com.platform.widget.presentation.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Sizes are in sp, so they follow the user's font scale, unlike the dp sizes in WidgetSizes.
 */
object WidgetType {
    val TitleVertical: TextUnit = 16.sp
    val TitleHorizontal: TextUnit = 14.sp
    val PriceVertical: TextUnit = 16.sp
    val PriceHorizontal: TextUnit = 14.sp
    val UnitVertical: TextUnit = 12.sp
    val UnitHorizontal: TextUnit = 11.sp
    val Body: TextUnit = 12.sp
    val Caption: TextUnit = 11.sp

    // The same values under the lower-camel names the widget components read them by.
    @get:JvmName("bodyAlias")
    val body: TextUnit get() = Body
    @get:JvmName("captionAlias")
    val caption: TextUnit get() = Caption
    @get:JvmName("priceHorizontalAlias")
    val priceHorizontal: TextUnit get() = PriceHorizontal
    @get:JvmName("priceVerticalAlias")
    val priceVertical: TextUnit get() = PriceVertical
    @get:JvmName("titleHorizontalAlias")
    val titleHorizontal: TextUnit get() = TitleHorizontal
    @get:JvmName("titleVerticalAlias")
    val titleVertical: TextUnit get() = TitleVertical
    @get:JvmName("unitHorizontalAlias")
    val unitHorizontal: TextUnit get() = UnitHorizontal
    @get:JvmName("unitVerticalAlias")
    val unitVertical: TextUnit get() = UnitVertical
}
