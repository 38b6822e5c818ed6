/*
 * Renders widget text by drawing it into a bitmap with a bundled font and showing that bitmap as a
 * Glance Image. preloadWidgetFonts copies each font's bytes into a cache file, builds a Typeface
 * from that file and stores it in a shared map under a mutex. Drawing only reads that map and uses
 * Typeface.DEFAULT for any font that is missing. preloadWidgetFonts must therefore finish before
 * composition for the bundled fonts to appear.
 */
@file:OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class)

package com.platform.widget.presentation.component

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.ContentScale
import androidx.glance.layout.size
import com.platform.widget.generated.resources.IRANSansWeb_FaNum_Bold
import com.platform.widget.generated.resources.IRANSansWeb_FaNum_Regular
import com.platform.widget.generated.resources.Res
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.getFontResourceBytes
import org.jetbrains.compose.resources.getSystemResourceEnvironment

val WidgetFontRegular: FontResource = Res.font.IRANSansWeb_FaNum_Regular

val WidgetFontBold: FontResource = Res.font.IRANSansWeb_FaNum_Bold

/** The widget fonts under the lower-camel names the components read. */
@get:JvmName("widgetFontRegularAlias")
val widgetFontRegular: FontResource get() = WidgetFontRegular

@get:JvmName("widgetFontBoldAlias")
val widgetFontBold: FontResource get() = WidgetFontBold

/**
 * Only preloadWidgetFonts writes to this map, and it does so while holding widgetTypefaceMutex;
 * cachedWidgetTypeface reads it without the lock.
 */
private val widgetTypefaces = mutableMapOf<FontResource, Typeface>()
private val widgetTypefaceMutex = Mutex()

@Composable
fun WidgetFontText(
    text: String,
    fontSize: TextUnit,
    color: Color,
    fontRes: FontResource,
    modifier: GlanceModifier = GlanceModifier,
) {
    val context = LocalContext.current
    val bitmap = createWidgetTextBitmap(context, text, fontSize, color, fontRes)
    val density = context.resources.displayMetrics.density

    // Dividing the pixel size by density gives a dp size that shows one bitmap pixel per screen
    // pixel; for example, a 90 px wide bitmap at density 3.0 becomes 30 dp.
    Image(
        provider = ImageProvider(bitmap),
        contentDescription = text,
        modifier = modifier.size(
            width = (bitmap.width / density).dp,
            height = (bitmap.height / density).dp,
        ),
        contentScale = ContentScale.Fit,
    )
}

private fun createWidgetTextBitmap(
    context: Context,
    text: String,
    fontSize: TextUnit,
    color: Color,
    fontRes: FontResource,
): Bitmap {
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
        this.color = color.toArgb()
        typeface = cachedWidgetTypeface(fontRes)
        // The conversion from sp to pixels uses the display metrics, so the bitmap follows the
        // device's font scale.
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            fontSize.value,
            context.resources.displayMetrics,
        )
    }

    // Padding scales with the text size. At 40 px, the horizontal padding is 4.8 px and the
    // vertical padding is 1.68 px, so the width is the measured text plus 9.6 px, truncated to
    // whole pixels.
    val horizontalPadding = paint.textSize * 0.12f
    val verticalPadding = horizontalPadding * 0.35f
    // max(1, …) keeps each dimension at least 1 px, because Bitmap.createBitmap rejects a size of
    // zero.
    val width = max(1, (paint.measureText(text) + horizontalPadding * 2).toInt())

    val height = max(
        1,
        (paint.descent() - paint.ascent() + verticalPadding * 2).toInt(),
    )
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // ascent is negative, so subtracting it puts the top of the tallest glyphs verticalPadding
    // below the bitmap's top edge.
    val baseline = verticalPadding - paint.ascent()
    canvas.drawText(text, horizontalPadding, baseline, paint)
    return bitmap
}

/**
 * If a font has not been preloaded, this returns Typeface.DEFAULT, so the text is still drawn, but
 * in the system font.
 */
private fun cachedWidgetTypeface(fontRes: FontResource): Typeface =
    widgetTypefaces[fontRes] ?: Typeface.DEFAULT

/**
 * Gives each font a cache file name; any font other than the two known ones is named by its hash
 * code as an unsigned number.
 */
private fun fontCacheName(fontRes: FontResource): String =
    when (fontRes) {
        WidgetFontRegular -> "regular"
        WidgetFontBold -> "bold"
        else -> fontRes.hashCode().toUInt().toString()
    }

private suspend fun loadWidgetTypeface(
    context: Context,
    fontRes: FontResource,
): Typeface {
    val bytes = getFontResourceBytes(getSystemResourceEnvironment(), fontRes)
    val file = File(context.cacheDir, "widget-font-${fontCacheName(fontRes)}.ttf")
    // The file is rewritten when it is missing or its length differs from the resource bytes. A
    // file of the same length is reused as is.
    if (!file.exists() || file.length() != bytes.size.toLong()) {
        file.outputStream().use { it.write(bytes) }
    }
    return Typeface.createFromFile(file)
}

suspend fun preloadWidgetFonts(context: Context) {
    // The file and resource reads run on the IO dispatcher. Because of the mutex, a font already
    // in the map is skipped, and a font whose load fails stays absent, so a later call tries it
    // again.
    withContext(Dispatchers.IO) {
        widgetTypefaceMutex.withLock {
            listOf(WidgetFontRegular, WidgetFontBold).forEach { fontRes ->
                if (fontRes !in widgetTypefaces) {
                    // The cache directory comes from the application context.
                    widgetTypefaces[fontRes] = loadWidgetTypeface(context.applicationContext, fontRes)
                }
            }
        }
    }
}
