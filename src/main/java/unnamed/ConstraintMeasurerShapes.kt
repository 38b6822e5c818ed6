@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * Compose's measurable, as a Java class implements it: measure takes the constraints packed in a
 * Long (Compose's measure takes the value class, under a name Java can't declare).
 */
interface ka2 : Measurable {
    fun measure(constraints: Long): Placeable

    override fun measure(constraints: Constraints): Placeable = measure(constraints.value)
}

/**
 * A placeable of a fixed size that an intrinsic measure gives: it places nothing and has no
 * alignment lines; [kind] records which kind of measure built it.
 */
class t41(width: Int, height: Int, @JvmField val kind: Byte) : Placeable() {
    init {
        measuredSize = IntSize(width, height)
    }

    override fun placeAt(position: IntOffset, zIndex: Float, layerBlock: (GraphicsLayerScope.() -> Unit)?) {}

    override fun get(alignmentLine: AlignmentLine): Int = AlignmentLine.Unspecified
}

/** Compose's constraints packed in a Long. */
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

/*
 * The intrinsic a layout modifier's (Measure), a layout's (Layout) and a node's (Node) intrinsic
 * measure asks of its measurable: the min or max size along the width or the height.
 */

enum class MeasureBound { Min, Max }

enum class MeasureAxis { Width, Height }

enum class LayoutBound { Min, Max }

enum class LayoutAxis { Width, Height }

enum class NodeBound { Min, Max }

enum class NodeAxis { Width, Height }
