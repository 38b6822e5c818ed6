@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/*
 * Compose layout types under the names the decompiled layout code gives them, as Java implements
 * and calls them.
 */

/** Compose's [Measurable] as Java measures it (see [MeasurePolicy]), answering with a [tv2]. */
interface ka2 : MeasurePolicy {
    override fun measure(constraints: Long): tv2
}

/** Compose's [Placeable], as the decompiled code types a measure's answer. */
abstract class tv2 : LayoutPlaceable()

/**
 * A placeable of [width] by [height] that places nothing and knows no alignment line: what an
 * intrinsic measure answers with. [tag] records which of the three intrinsic measurers built it.
 */
class t41(width: Int, height: Int, @JvmField val tag: Byte) : tv2() {
    init {
        measuredSize = IntSize(width, height)
    }

    override fun get(alignmentLine: AlignmentLine): Int = AlignmentLine.Unspecified

    override fun placeAt(position: IntOffset, zIndex: Float, layerBlock: (GraphicsLayerScope.() -> Unit)?) {
    }
}

/** Compose's constraints read from their packed value. */
object PackedConstraints {
    @JvmStatic
    fun maxWidth(constraints: Long): Int = Constraints(constraints).maxWidth

    @JvmStatic
    fun maxHeight(constraints: Long): Int = Constraints(constraints).maxHeight

    @JvmStatic
    fun hasBoundedWidth(constraints: Long): Boolean = Constraints(constraints).hasBoundedWidth

    @JvmStatic
    fun hasBoundedHeight(constraints: Long): Boolean = Constraints(constraints).hasBoundedHeight
}

/** Which intrinsic size a layout modifier's intrinsic measure asks for (Compose keeps it private). */
enum class MeasureAxis { Width, Height }

/** Whether a layout modifier's intrinsic measure asks for the min or the max size. */
enum class MeasureBound { Min, Max }

/** Which intrinsic size a layout modifier node's intrinsic measure asks for (Compose keeps it private). */
enum class NodeAxis { Width, Height }

/** Whether a layout modifier node's intrinsic measure asks for the min or the max size. */
enum class NodeBound { Min, Max }
