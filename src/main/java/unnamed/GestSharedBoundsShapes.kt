package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import kotlin.math.roundToInt

/*
 * The pieces of a shared-bounds node (SharedBoundsModifierNode): its base, the packed positions and scale its scope
 * keeps in states, and its element's bounds and coordinates.
 */

/** Two floats packed in a long: the first in the high 32 bits, the second in the low. */
private fun pack(first: Float, second: Float): Long = (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)

private fun first(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

private fun second(packed: Long): Float = Float.fromBits(packed.toInt())

/** The node with nothing to lay out and no transition: the end of a chain. */
object EmptyModifierNode : ModifierNode2() {
    override fun resolveLayout(): ModifierNode2? = null

    override fun isTransitionSupported(): Boolean = false

    override fun updateBounds(context: TransitionContext, record: SharedElementRecord, firstPacked: Long, secondPacked: Long, thirdPacked: Long): ModifierNode2 = this
}

/** The transition an update of bounds belongs to. */
interface TransitionContext

/** A position, packed in a long (x high, y low). */
class PackedValue(position: Offset) {
    @JvmField
    val packed: Long = pack(position.x, position.y)

    override fun equals(other: Any?): Boolean = other is PackedValue && other.packed == packed

    override fun hashCode(): Int = packed.hashCode()

    companion object {
        @JvmStatic
        fun of(packed: Long): PackedValue = PackedValue(Offset(first(packed), second(packed)))

        /** The sum of two packed positions. */
        @JvmStatic
        fun combine(first: Long, second: Long): Long = pack(first(first) + first(second), second(first) + second(second))
    }
}

/** A scale packed in a long (x high, y low). */
class PackedScale(@JvmField val packed: Long) {
    override fun equals(other: Any?): Boolean = other is PackedScale && other.packed == packed

    override fun hashCode(): Int = packed.hashCode()
}

object LayoutMath {
    /** A packed position or size scaled by a packed scale, each axis by its own factor. */
    @JvmStatic
    fun scale(value: Long, scale: Long): Long = pack(first(value) * first(scale), second(value) * second(scale))
}

object PositionUtils {
    /** A packed position rounded to whole pixels, packed as ints (x high, y low). */
    @JvmStatic
    fun convert(position: Long): Long =
        (first(position).roundToInt().toLong() shl 32) or (second(position).roundToInt().toLong() and 0xFFFFFFFFL)
}

/** The bounds a shared element was last placed in, in the root's coordinates. */
class BoundsSnapshot(@JvmField val bounds: Rect)

/** A node's layout coordinates. */
class LayoutCoordinatesHandle(private val coordinates: LayoutCoordinates) {
    /** Its position in the root, packed (x high, y low). */
    fun position(): Long = coordinates.positionInRoot().let { pack(it.x, it.y) }
}

/** Where the node drawing a shared element was last placed; null until it is placed. */
class SharedElementLayoutNode {
    @JvmField
    var coordinates: LayoutCoordinatesHandle? = null
}

/** A shared element's bounds: the state of its last [BoundsSnapshot]. */
class SharedElementBounds(@JvmField val boundsState: MutableStateHolder) {
    companion object {
        /**
         * Gives [scope]'s states the packed positions [first] and [second] and the packed scale [third]; a [changed]
         * record sets them even where a value is the same, so readers see the new record's bounds.
         */
        @JvmStatic
        fun update(scope: SharedElementScope, first: Long, second: Long, third: Long, changed: Boolean) {
            scope.primaryValue = set(scope.primaryValue, PackedValue.of(first), changed)
            scope.secondaryValue = set(scope.secondaryValue, PackedValue.of(second), changed)
            scope.scaleValue = set(scope.scaleValue, PackedScale(third), changed)
        }

        private fun set(state: Any?, value: Any, changed: Boolean): MutableStateHolder {
            val holder = state as MutableStateHolder? ?: return AppHelpers.wrapInStateHolder(value)
            if (changed || holder.value != value) holder.value = value
            return holder
        }
    }
}
