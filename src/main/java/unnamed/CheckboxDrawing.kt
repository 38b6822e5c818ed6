package unnamed

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/*
 * What CircularProgressDrawer (Material 3's checkbox drawing) draws with: Compose's draw scope, its
 * fill and stroke styles, and the check mark's path cache. Sizes, offsets and radii come packed as two
 * floats in a Long (the first in the upper 32 bits), colours as Compose packs them.
 */

private fun first(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

private fun second(packed: Long): Float = Float.fromBits(packed.toInt())

/** Compose's draw scope. */
class PaintScope(private val drawScope: DrawScope) {
    /** [dp] density units in pixels. */
    fun toPx(dp: Float): Float = with(drawScope) { dp.dp.toPx() }

    /** The size, packed. */
    fun size(): Long = drawScope.size.let { (it.width.toRawBits().toLong() shl 32) or (it.height.toRawBits().toLong() and 0xffffffffL) }

    fun drawPath(path: PathWrapper, color: Long, style: StrokeStyle) =
        drawScope.drawPath(path.path, Color(color.toULong()), style = style.drawStyle)

    companion object {
        /** A rounded rectangle; [defaults] marks the arguments left at Compose's defaults (alpha, colour filter, blend mode). */
        @JvmStatic
        fun drawRoundRect(scope: PaintScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: PaintStyle, defaults: Int) =
            scope.drawScope.drawRoundRect(
                Color(color.toULong()), Offset(first(topLeft), second(topLeft)), Size(first(size), second(size)),
                CornerRadius(first(cornerRadius), second(cornerRadius)), style = style.drawStyle,
            )
    }
}

/** How a shape is drawn: filled or stroked. */
abstract class PaintStyle {
    abstract val drawStyle: DrawStyle
}

object FillStyle : PaintStyle() {
    override val drawStyle: DrawStyle = Fill
}

class StrokeStyle(@JvmField val width: Float) : PaintStyle() {
    override val drawStyle: DrawStyle = Stroke(width)
}

/** A path kept across draws, over an Android path. */
class PathWrapper(@JvmField val androidPath: android.graphics.Path = android.graphics.Path()) {
    val path: androidx.compose.ui.graphics.Path = androidPath.asComposePath()

    fun reset() = path.reset()

    fun lineTo(x: Float, y: Float) = path.lineTo(x, y)
}

class PathMeasureWrapper(@JvmField val measure: android.graphics.PathMeasure = android.graphics.PathMeasure()) {
    /** The part of the measured path from [start] to [stop], into [destination]. */
    fun getSegment(start: Float, stop: Float, destination: PathWrapper): Boolean =
        measure.getSegment(start, stop, destination.androidPath, true)
}

/** The check mark's path, the part of it drawn, and the measure that cuts that part. */
class PathHolder(
    @JvmField val path: PathWrapper = PathWrapper(),
    @JvmField val segment: PathWrapper = PathWrapper(),
    @JvmField val pathMeasure: PathMeasureWrapper = PathMeasureWrapper(),
)

object Interpolation {
    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float): Float = androidx.compose.ui.util.lerp(start, stop, fraction)
}
