package com.platform.widget.presentation.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Sizes are in sp, so they scale with the user's font-size setting.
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
}
