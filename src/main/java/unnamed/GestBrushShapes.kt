package unnamed

import android.graphics.Paint
import android.graphics.Shader
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlin.math.roundToInt

/*
 * The pieces a shader brush (ShaderBrush) paints through: the brush it extends, the paint it sets up,
 * the cache of its shader and helpers over packed sizes.
 */

/** A brush: sets up a paint to draw with [alpha] over a size packed as width (high bits) and height (low). */
abstract class BrushBase {
    abstract fun applyTo(alpha: Float, size: Long, drawScope: PaintWrapper)
}

/** An Android paint and the shader it was last given; its color packed as Compose's `Color`. */
class PaintWrapper(@JvmField val paint: Paint) {
    @JvmField
    var shader: Shader? = null

    fun getColor(): Long = Color(paint.color).value.toLong()

    fun setColor(color: Long) {
        paint.color = Color(color.toULong()).toArgb()
    }

    fun setShader(shader: Shader?) {
        this.shader = shader
        paint.shader = shader
    }

    fun setAlpha(alpha: Float) {
        paint.alpha = (alpha * 255f).roundToInt()
    }
}

/** The shader a brush made, kept until the size changes. */
class ShaderCache(val kind: Byte, val flag: Boolean) {
    @JvmField
    var value: Any? = null
}

object PackedLongs {
    @JvmStatic
    fun equal(first: Long, second: Long): Boolean = first == second
}

/** Sizes packed as width (float bits, high) and height (low). */
object SizeUtils {
    @JvmStatic
    fun sameSize(first: Long, second: Long): Boolean = first == second

    /** Whether the size has no area: a width or height of at most 0. */
    @JvmStatic
    fun isEmpty(size: Long): Boolean =
        Float.fromBits((size ushr 32).toInt()) <= 0f || Float.fromBits(size.toInt()) <= 0f
}
