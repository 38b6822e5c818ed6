@file:Suppress(
    "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST",
    "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_INTERFACE",
)

package unnamed

import androidx.collection.IntIntPair
import androidx.collection.IntObjectMap
import androidx.collection.IntSet
import androidx.collection.MutableIntObjectMap
import androidx.collection.MutableIntSet
import androidx.collection.emptyIntObjectMap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.CROSS_AXIS_ALIGNMENT_TOP
import androidx.compose.foundation.layout.CrossAxisAlignment
import androidx.compose.foundation.layout.FlowLayoutBuildingBlocks
import androidx.compose.foundation.layout.FlowLayoutOverflowState
import androidx.compose.foundation.layout.FlowLineMeasurePolicy
import androidx.compose.foundation.layout.LayoutOrientation
import androidx.compose.foundation.layout.OrientationIndependentConstraints
import androidx.compose.foundation.layout.RowColumnParentData
import androidx.compose.foundation.layout.measure
import androidx.compose.foundation.layout.measureAndCache
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

/*
 * Foundation's FlowRow measure pieces under the names a flow row's Java measure policy gives them.
 * The flow runs along a row, with no limit of items in a line or of lines.
 */

/** A flow item: Compose's [Measurable] as Java measures it, packed constraints in. */
interface MeasurePolicy : Measurable {
    fun measure(constraints: Long): LayoutPlaceable

    override fun measure(constraints: Constraints): Placeable = measure(constraints.value)

    /** The width the item adds to a row's max intrinsic width at [height]. */
    fun intrinsicWidth(height: Int): Int = maxIntrinsicWidth(height)
}

/** A measured flow item: Compose's [Placeable]. */
abstract class LayoutPlaceable : Placeable()

/**
 * A flow row's measure policy: items along [horizontalArrangement], lines along [verticalArrangement],
 * [slotState] its overflow (the see-more and collapse slots).
 */
data class FlowMeasurePolicy(
    override val horizontalArrangement: Arrangement.Horizontal,
    override val verticalArrangement: Arrangement.Vertical,
    @JvmField val slotState: SlotState,
) : FlowLineMeasurePolicy {
    /** Between items of a line, in dp. */
    @JvmField
    val mainSpacing: Float = horizontalArrangement.spacing.value

    /** Between lines, in dp. */
    @JvmField
    val crossSpacing: Float = verticalArrangement.spacing.value

    @JvmField
    val crossArrangement: LineArrangement = LineArrangement(verticalArrangement)

    override val isHorizontal: Boolean get() = true

    override val crossAxisAlignment: CrossAxisAlignment get() = CROSS_AXIS_ALIGNMENT_TOP

    companion object {
        /**
         * The height [items] take wrapped into lines [width] wide, each item at its min intrinsic
         * height and the min intrinsic width for that height, lines [crossSpacing] apart.
         */
        @JvmStatic
        fun intrinsicSize(items: List<*>, width: Int, mainSpacing: Int, crossSpacing: Int, slotState: SlotState): Int {
            if (items.isEmpty()) {
                return 0
            }
            val measurables = items as List<IntrinsicMeasurable>
            val lineBreaker = LineBreaker(slotState, Constraints(0, width, 0, Constraints.Infinity).value, mainSpacing, crossSpacing)
            var crossSize = measurables[0].minIntrinsicHeight(width)
            var mainSize = measurables[0].minIntrinsicWidth(crossSize)
            val first = lineBreaker.getWrapInfo(measurables.size > 1, 0, PackedIntSize.pack(width, Constraints.Infinity), PackedIntSize(PackedIntSize.pack(mainSize, crossSize)), 0, 0, 0, false, false)
            if (first.isLastItemInContainer) {
                return 0
            }
            var leftOver = width
            var lineCross = 0
            var lineStart = 0
            var lineIndex = 0
            var totalCross = 0
            for (index in measurables.indices) {
                leftOver -= mainSize
                lineCross = maxOf(lineCross, crossSize)
                val nextIndex = index + 1
                val next = measurables.getOrNull(nextIndex)
                crossSize = next?.minIntrinsicHeight(width) ?: 0
                mainSize = if (next != null) next.minIntrinsicWidth(crossSize) + mainSpacing else 0
                val nextSize = if (next != null) PackedIntSize(PackedIntSize.pack(mainSize, crossSize)) else null
                val wrapInfo = lineBreaker.getWrapInfo(nextIndex + 1 < measurables.size, nextIndex - lineStart, PackedIntSize.pack(leftOver, Constraints.Infinity), nextSize, lineIndex, totalCross, lineCross, false, false)
                if (wrapInfo.isLastItemInLine) {
                    totalCross += lineCross + crossSpacing
                    lineBreaker.getEllipsisInfo(wrapInfo, next != null, lineIndex, totalCross, leftOver, nextIndex - lineStart)
                    mainSize -= mainSpacing
                    lineIndex++
                    if (wrapInfo.isLastItemInContainer) {
                        break
                    }
                    leftOver = width
                    lineStart = nextIndex
                    lineCross = 0
                }
            }
            return totalCross - crossSpacing
        }
    }
}

/**
 * A flow's overflow [state] and the slots measured for it: the see-more slot's and the collapse slot's
 * placeable and size (main by cross).
 */
class SlotState(@JvmField val state: FlowLayoutOverflowState) {
    @JvmField
    var seeMorePlaceable: Placeable? = null

    @JvmField
    var seeMoreSize: Long = 0

    @JvmField
    var collapsePlaceable: Placeable? = null

    @JvmField
    var collapseSize: Long = 0

    /** Takes the see-more and collapse slots for an intrinsic measure under [constraints]. */
    fun validateSlots(seeMore: MeasurePolicy?, collapse: MeasurePolicy?, constraints: Long) {
        state.setOverflowMeasurables(seeMore, collapse, true, Constraints(constraints))
    }
}

/** Records a measured slot in [slotState]: kind 0 the see-more slot, 1 the collapse slot. */
class SlotMeasuredAction(
    @JvmField val slotState: SlotState,
    @JvmField val policy: FlowMeasurePolicy,
    @JvmField val kind: Byte,
) : (Placeable?) -> Unit {
    override fun invoke(placeable: Placeable?) {
        val size = if (placeable == null) 0L else with(policy) { PackedIntSize.pack(placeable.mainAxisSize(), placeable.crossAxisSize()) }
        if (kind == 0.toByte()) {
            slotState.seeMorePlaceable = placeable
            slotState.seeMoreSize = size
        } else {
            slotState.collapsePlaceable = placeable
            slotState.collapseSize = size
        }
    }
}

/** Foundation's flow slot measuring. */
object FlowSlots {
    /** Measures [slot] under [constraints] for [policy], hands [store] its placeable, and gives its size packed. */
    @JvmStatic
    fun measureAndCache(slot: MeasurePolicy, policy: FlowMeasurePolicy, constraints: Long, store: (Placeable?) -> Unit): Long =
        slot.measureAndCache(policy, Constraints(constraints), store).packedValue
}

/** Where a flow's lines break: foundation's [FlowLayoutBuildingBlocks] for a row under [constraints]. */
class LineBreaker(slotState: SlotState, constraints: Long, mainSpacing: Int, crossSpacing: Int) {
    private val blocks = FlowLayoutBuildingBlocks(
        Int.MAX_VALUE,
        slotState.state,
        OrientationIndependentConstraints(Constraints(constraints), LayoutOrientation.Horizontal),
        Int.MAX_VALUE,
        mainSpacing,
        crossSpacing,
    )

    fun getWrapInfo(
        hasNext: Boolean,
        itemsInLine: Int,
        leftOver: Long,
        nextSize: PackedIntSize?,
        lineIndex: Int,
        totalCross: Int,
        lineCross: Int,
        isWrappingRound: Boolean,
        isEllipsisWrap: Boolean,
    ): WrapInfo {
        val info = blocks.getWrapInfo(
            hasNext,
            itemsInLine,
            IntIntPair(leftOver),
            nextSize?.let { IntIntPair(it.packedValue) },
            lineIndex,
            totalCross,
            lineCross,
            isWrappingRound,
            isEllipsisWrap,
        )
        return WrapInfo(info.isLastItemInLine, info.isLastItemInContainer, info)
    }

    fun getEllipsisInfo(wrapInfo: WrapInfo, hasNext: Boolean, lineIndex: Int, totalCross: Int, leftOver: Int, itemsInLine: Int): Any? =
        blocks.getWrapEllipsisInfo(wrapInfo.info, hasNext, lineIndex, totalCross, leftOver, itemsInLine)
}

/** Whether an item ends its line, and whether it ends the container. */
class WrapInfo(
    @JvmField val isLastItemInLine: Boolean,
    @JvmField val isLastItemInContainer: Boolean,
    @JvmField val info: FlowLayoutBuildingBlocks.WrapInfo,
)

/** Two ints packed in a long, the first in the high half: androidx.collection's [IntIntPair]. */
class PackedIntSize(@JvmField val packedValue: Long) {
    companion object {
        @JvmStatic
        fun pack(first: Int, second: Int): Long = IntIntPair(first, second).packedValue
    }
}

/** Constraints along a layout's main and cross axes, packed: foundation's [OrientationIndependentConstraints]. */
object OrientedConstraints {
    private fun pack(constraints: OrientationIndependentConstraints): Long =
        Constraints(constraints.mainAxisMin, constraints.mainAxisMax, constraints.crossAxisMin, constraints.crossAxisMax).value

    private fun unpack(value: Long): OrientationIndependentConstraints {
        val constraints = Constraints(value)
        return OrientationIndependentConstraints(constraints.minWidth, constraints.maxWidth, constraints.minHeight, constraints.maxHeight)
    }

    @JvmStatic
    fun create(constraints: Long, orientation: LayoutOrientation): Long =
        pack(OrientationIndependentConstraints(Constraints(constraints), orientation))

    /** A copy with the bounds whose bit is set in [mask] kept and the others 0 (bits: main min, main max, cross min, cross max). */
    @JvmStatic
    fun copyDefaults(mask: Int, value: Long): Long {
        val constraints: OrientationIndependentConstraints = unpack(value)
        return pack(
            constraints.copy(
                if (mask and 1 != 0) constraints.mainAxisMin else 0,
                if (mask and 2 != 0) constraints.mainAxisMax else 0,
                if (mask and 4 != 0) constraints.crossAxisMin else 0,
                if (mask and 8 != 0) constraints.crossAxisMax else 0,
            ),
        )
    }

    /** A row's box constraints from its main and cross axis ones. */
    @JvmStatic
    fun toConstraints(value: Long): Long {
        val constraints: OrientationIndependentConstraints = unpack(value)
        return constraints.toBoxConstraints(LayoutOrientation.Horizontal).value
    }
}

/** A row or column child's weight, from its parent data. */
object ParentDataUtils {
    @JvmStatic
    fun getParentData(item: MeasurePolicy): RowColumnParentData? = item.parentData as? RowColumnParentData

    @JvmStatic
    fun getWeight(data: RowColumnParentData?): Float = data?.weight ?: 0f
}

/** A flow's lines along the cross axis: Compose's vertical [arrangement]. */
class LineArrangement(@JvmField val arrangement: Arrangement.Vertical) {
    fun getSpacing(): Float = arrangement.spacing.value

    fun arrange(density: Density, totalSize: Int, sizes: IntArray, outPositions: IntArray) =
        with(arrangement) { density.arrange(totalSize, sizes, outPositions) }
}

/** The measured lines of a flow, in order: Compose's [MutableVector]. */
class ResultVector(content: Array<MeasureResult?>) {
    @JvmField
    val vector = MutableVector(content, 0)

    @JvmField
    var size = 0

    fun add(result: MeasureResult) {
        vector.add(result)
        size = vector.size
    }
}

/** Places a measure's children; kind 5 places each of a flow's lines. */
class PlaceResultsAction(@JvmField val results: ResultVector, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        results.vector.forEach { it.placeChildren() }
        return Unit
    }
}

/** Items by index: androidx.collection's int-keyed map. */
open class IntKeyedMap internal constructor(private val map: IntObjectMap<Any?>) {
    constructor() : this(MutableIntObjectMap<Any?>())

    fun put(key: Int, value: Any?) {
        (map as MutableIntObjectMap<Any?>).put(key, value)
    }

    fun get(key: Int): Any? = map[key]
}

object IntKeyedMaps {
    @JvmField
    val EMPTY: IntKeyedMap = IntKeyedMap(emptyIntObjectMap())
}

/** A set of indices: androidx.collection's int set. */
open class IndexSet internal constructor(private val set: IntSet) {
    fun contains(index: Int): Boolean = set.contains(index)
}

class MutableIndexSet : IndexSet(MutableIntSet())

/** A flow line measured as foundation's row and column policies measure one. */
object FlowLines {
    @JvmStatic
    fun measureLine(
        policy: FlowMeasurePolicy,
        mainAxisMin: Int,
        crossAxisMin: Int,
        mainAxisMax: Int,
        crossAxisMax: Int,
        spacing: Int,
        scope: LayoutScope2,
        measurables: List<*>,
        placeables: Array<LayoutPlaceable?>,
        startIndex: Int,
        endIndex: Int,
        crossAxisOffsets: IntArray,
        lineIndex: Int,
    ): MeasureResult = policy.measure(
        mainAxisMin, crossAxisMin, mainAxisMax, crossAxisMax, spacing, scope,
        measurables as List<Measurable>, placeables as Array<Placeable?>, startIndex, endIndex, crossAxisOffsets, lineIndex,
    )
}

/** Kotlin's failure of a max over an empty array. */
object Unreachable {
    @JvmStatic
    fun fail(): Nothing = throw NoSuchElementException()
}

object RuntimeErrors {
    @JvmStatic
    fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
}
