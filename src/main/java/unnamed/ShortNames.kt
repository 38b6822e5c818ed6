package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.offset

/*
 * Library types and helpers under the short names the decompiled code gives them.
 */

/** A function of one argument, as Java code implements it. */
interface ed1 : (Any?) -> Any?

/** Kotlin's Intrinsics. */
object zq1 {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    /** areEqual under its short name. */
    @JvmStatic
    fun i(first: Any?, second: Any?): Boolean = first == second

    /** Intrinsics.compare of two ints under its short name. */
    @JvmStatic
    fun l(first: Int, second: Int): Int = first.compareTo(second)
}

object qn1 {
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}

/** Pads its content by start [a], top [b], end [c] and bottom [d], in dp; [e] mirrors it right to left. */
class is2 : Modifier.Node(), LayoutModifierNode {
    var a = 0f
    var b = 0f
    var c = 0f
    var d = 0f
    var e = true

    override fun MeasureScope.measure(
        measurable: androidx.compose.ui.layout.Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val start = Dp(a).roundToPx()
        val top = Dp(b).roundToPx()
        val horizontal = start + Dp(c).roundToPx()
        val vertical = top + Dp(d).roundToPx()
        val placeable = measurable.measure(constraints.offset(-horizontal, -vertical))
        return layout(constraints.constrainWidth(placeable.width + horizontal), constraints.constrainHeight(placeable.height + vertical)) {
            if (e) placeable.placeRelative(start, top) else placeable.place(start, top)
        }
    }
}
