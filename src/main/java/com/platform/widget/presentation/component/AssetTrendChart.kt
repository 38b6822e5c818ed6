/*
 * Draws a price trend as a line into an Android Bitmap and shows that bitmap through a Glance
 * Image. AssetTrendChart converts its Dp sizes to pixels, picks the line colour from the change
 * text via changePercentColor, and caches the bitmap with remember. createTrendBitmap cleans and
 * sorts the points, maps time to x and price to y inside a padded area, and strokes the path. When
 * asked, it then calls drawEndMarker to put a layered glow on the last point. The three preview
 * composables feed it rising, empty and falling sample data.
 */
package com.platform.widget.presentation.component

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import com.platform.widget.domain.model.TrendPoint
import com.platform.widget.presentation.theme.WidgetColors
import com.platform.widget.presentation.theme.WidgetSizes
import kotlin.math.min

/**
 * Sample series whose prices climb from 18 to 29 with small dips, so the line is not a straight
 * ramp.
 */
val previewTrendPoints = listOf(
    TrendPoint(timestamp = 0L, price = 18.0),
    TrendPoint(timestamp = 1L, price = 21.0),
    TrendPoint(timestamp = 2L, price = 19.0),
    TrendPoint(timestamp = 3L, price = 25.0),
    TrendPoint(timestamp = 4L, price = 23.0),
    TrendPoint(timestamp = 5L, price = 29.0),
)

@Composable
fun AssetTrendChart(
    changePercentText: String?,
    points: List<TrendPoint>,
    modifier: GlanceModifier = GlanceModifier,
    size: Dp = WidgetSizes.defaultChartWidth,
    heightSize: Dp = WidgetSizes.defaultChartHeight,
    fullBleed: Boolean = false,
    flipHorizontal: Boolean = false,
    showEndMarker: Boolean = false,
) {
    val density = LocalContext.current.resources.displayMetrics.density
    // Pixel sizes are floored at 1 because Bitmap.createBitmap rejects a zero width or height; for
    // example, 120dp at density 2.75 gives 330px.
    val sizePx = (size.value * density).toInt().coerceAtLeast(1)
    val heightPx = (heightSize.value * density).toInt().coerceAtLeast(1)
    // The bitmap is rebuilt only when one of these keys changes. Density is a key because the
    // pixel sizes and the stroke width both depend on it.
    val bitmap = remember(
        changePercentText,
        points,
        sizePx,
        heightPx,
        density,
        fullBleed,
        flipHorizontal,
        showEndMarker,
    ) {
        createTrendBitmap(
            widthPx = sizePx,
            heightPx = heightPx,
            strokePx = WidgetSizes.trendStroke.value * density,
            color = changePercentColor(changePercentText),
            points = points,
            startFromEdge = fullBleed,
            reverseHorizontal = flipHorizontal,
            showEndMarker = showEndMarker,
        )
    }
    Image(
        provider = ImageProvider(bitmap),
        contentDescription = null,
        modifier = if (fullBleed) {
            GlanceModifier
                .height(heightSize)
                .then(modifier)
        } else {
            GlanceModifier
                .size(size, heightSize)
                .then(modifier)
        },
        contentScale = if (fullBleed) ContentScale.FillBounds else ContentScale.Fit,
    )
}

@Composable
private fun RisingTrendPreview() {
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(WidgetColors.chartCanvas)
            .padding(WidgetSizes.previewPadding),
        contentAlignment = Alignment.Center,
    ) {
        AssetTrendChart("+0.65%", previewTrendPoints)
    }
}

@Composable
private fun EmptyTrendPreview() {
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(WidgetColors.chartCanvas)
            .padding(WidgetSizes.previewPadding),
        contentAlignment = Alignment.Center,
    ) {
        AssetTrendChart(null, emptyList())
    }
}

@Composable
private fun FallingTrendPreview() {
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(WidgetColors.chartCanvas)
            .padding(WidgetSizes.previewPadding),
        contentAlignment = Alignment.Center,
    ) {
        // The prices are reversed and the timestamps renumbered 0 to 5. Without the renumbering,
        // the sort in createTrendBitmap would restore the rising order.
        AssetTrendChart("-0.23%", previewTrendPoints.reversed().mapIndexed { index, point -> point.copy(timestamp = index.toLong()) })
    }
}

private fun createTrendBitmap(
    widthPx: Int,
    heightPx: Int,
    strokePx: Float,
    color: Color,
    points: List<TrendPoint>,
    startFromEdge: Boolean = false,
    reverseHorizontal: Boolean = false,
    showEndMarker: Boolean = false,
): Bitmap {
    val bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val path = Path()
    // Non-finite prices are dropped so that min, max and ratios stay finite. Sorting by timestamp
    // makes the path run in time order, and with no points left the bitmap is returned blank.
    val chartPoints = points
        .filter { it.price.isFinite() }
        .sortedBy { it.timestamp }
    if (chartPoints.isEmpty()) return bitmap

    val stroke = strokePx.coerceAtLeast(1f)
    // The radius starts at 5 strokes and is capped by 16% of the width and 28% of the height, then
    // floored at 1.6 strokes and finally capped at the smaller side / 2.4. For example, with
    // stroke 4, width 300 and height 40: 20, then 20, then 11.2, then 11.2, then 11.2 against a
    // cap of 16.67.
    val markerRadius = if (showEndMarker) {
        (stroke * 5f)
            .coerceAtMost(widthPx * 0.16f)
            .coerceAtMost(heightPx * 0.28f)
            .coerceAtLeast(stroke * 1.6f)
            .coerceAtMost(min(widthPx, heightPx) / 2.4f)
    } else {
        0f
    }
    // Padding keeps the stroke and the marker inside the bitmap. startFromEdge leaves only half a
    // stroke on the leading side so the line touches that edge.
    val padding = if (showEndMarker) stroke * 0.5f + markerRadius else stroke
    val leftPadding = if (startFromEdge) stroke * 0.5f else padding
    val chartWidth = (widthPx - leftPadding - padding).coerceAtLeast(1f)
    val chartHeight = (heightPx - padding * 2f).coerceAtLeast(1f)
    val firstTimestamp = chartPoints.first().timestamp
    val lastTimestamp = chartPoints.last().timestamp
    // Equal timestamps fall back to a range of 1 to avoid dividing by zero. A flat price series
    // gives a null range, and its line is drawn at mid-height (yRatio 0.5).
    val timestampRange = (lastTimestamp - firstTimestamp).takeIf { it > 0L } ?: 1L
    val minPrice = chartPoints.minOf { it.price }
    val maxPrice = chartPoints.maxOf { it.price }
    val priceRange = (maxPrice - minPrice).takeIf { it > 0.0 }
    val centerX = widthPx / 2f
    val centerY = heightPx / 2f
    var endX = centerX
    var endY = centerY

    chartPoints.forEachIndexed { index, point ->
        val xRatio = (point.timestamp - firstTimestamp).toFloat() / timestampRange.toFloat()
        val yRatio = priceRange
            ?.let { range -> ((point.price - minPrice) / range).toFloat() }
            ?: 0.5f
        // Mirroring measures x from the right edge instead. With width 300, leftPadding 2 and
        // xRatio 0, x is 298 rather than 2.
        val x = if (reverseHorizontal) widthPx - leftPadding - xRatio * chartWidth else leftPadding + xRatio * chartWidth
        // Canvas y grows downward, so the highest price (yRatio 1) lands at the top padding.
        val y = padding + (1f - yRatio) * chartHeight

        if (index == 0) {
            path.moveTo(x, y)
        } else {
            path.lineTo(x, y)
        }
        // The last point's position is kept for the end marker.
        if (index == chartPoints.lastIndex) {
            endX = x
            endY = y
        }
    }

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color.toArgb()
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    // A single point is drawn at the center of the bitmap.
    if (chartPoints.size == 1) {
        if (showEndMarker) {
            drawEndMarker(canvas, centerX, centerY, stroke, markerRadius, color)
            return bitmap
        }
        // A path with only moveTo draws nothing, so a lone point becomes a filled dot of radius
        // 0.9 strokes.
        paint.style = Paint.Style.FILL
        canvas.drawCircle(centerX, centerY, stroke * 0.9f, paint)
        return bitmap
    }

    canvas.drawPath(path, paint)
    if (showEndMarker) {
        // The marker is drawn after the line so it sits on top of it.
        drawEndMarker(canvas, endX, endY, stroke, markerRadius, color)
    }
    return bitmap
}

/**
 * Draws four concentric filled circles at radii 1, 0.6 and 0.36 of glowRadius, with opacity rising
 * 0.15, 0.35, 0.6 toward the centre. The fourth, an opaque core, has a radius of 0.2 of glowRadius
 * but at least 0.7 strokes, so it stays visible when the glow is small.
 */
private fun drawEndMarker(
    canvas: Canvas,
    x: Float,
    y: Float,
    stroke: Float,
    glowRadius: Float,
    color: Color,
) {
    val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    markerPaint.color = color.copy(alpha = 0.15f).toArgb()
    canvas.drawCircle(x, y, glowRadius, markerPaint)
    markerPaint.color = color.copy(alpha = 0.35f).toArgb()
    canvas.drawCircle(x, y, glowRadius * 0.6f, markerPaint)
    markerPaint.color = color.copy(alpha = 0.6f).toArgb()
    canvas.drawCircle(x, y, glowRadius * 0.36f, markerPaint)
    markerPaint.color = color.toArgb()
    canvas.drawCircle(x, y, (glowRadius * 0.2f).coerceAtLeast(stroke * 0.7f), markerPaint)
}
