/*
 * Compose's paint modifier under the name the shrinker gave its file class (a): a is paint with
 * Kotlin's default mask (bit 4 leaves alpha to its default; sizeToIntrinsics and alignment keep theirs).
 */
@file:JvmName("a")

package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

fun a(modifier: Modifier, painter: Painter, contentScale: ContentScale, alpha: Float, colorFilter: ColorFilter?, mask: Int): Modifier =
    modifier.paint(painter, contentScale = contentScale, alpha = if (mask and 16 != 0) DefaultAlpha else alpha, colorFilter = colorFilter)
