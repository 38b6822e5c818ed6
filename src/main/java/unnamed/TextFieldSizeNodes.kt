package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.node.requireLayoutDirection
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.ceil
import unnamed.layoutnodes.layoutNodeLocals

/*
 * The nodes that size a text field by its text style: at least one line of it, and between a
 * number of lines.
 */

/** [style] with every unspecified attribute given its default, for [direction]. */
fun TextStyle.mergeTextStyle(direction: LayoutDirection): TextStyle = resolveDefaults(this, direction)

fun mergeTextStyle(style: TextStyle2, direction: LayoutDirection): TextStyle2 = TextStyle2(style.style.mergeTextStyle(direction))

/** The layout node a modifier node sits on, as the text field nodes use it. */
class NodeLayout(private val node: DelegatableNode) {
    val layoutDirection: LayoutDirection get() = node.requireLayoutDirection()

    /** Measures the node again on the next pass. */
    fun requestRemeasure() = (node as LayoutModifierNode).invalidateMeasurement()

    fun invalidateMeasurements() = requestRemeasure()

    /** Reads the node's semantics again on the next pass. */
    fun invalidateSemantics() = (node as androidx.compose.ui.node.SemanticsModifierNode).invalidateSemantics()

    /** The composition locals in effect at the node. */
    val compositionLocalMap: LocalMap get() = LocalMap(node.layoutNodeLocals())
}

fun DelegatableNode.requireLayoutNode(): NodeLayout = NodeLayout(this)

@JvmName("layoutNodeOf")
fun requireLayoutNode(node: DelegatableNode): NodeLayout = NodeLayout(node)

/** The height of [lines] lines of "H" in [style]. */
private fun textHeight(lines: Int, style: TextStyle, density: Density, resolver: FontFamily.Resolver): Float =
    Paragraph(List(lines) { TextFontFamily.ONE_LINE_TEXT }.joinToString("\n"), style, Constraints(), density, resolver).height

/** The size of one line of default text in a style: a text field's smallest size. */
class MinSizeState(private var style: TextStyle, private val density: Density, private val resolver: FontFamily.Resolver) {
    var minWidth = -1
        private set
    var minHeight = -1
        private set

    init {
        update(style)
    }

    fun update(style: TextStyle) {
        this.style = style
        val paragraph = Paragraph(TextFontFamily.ONE_LINE_TEXT, style, Constraints(), density, resolver, maxLines = 1)
        minWidth = ceil(paragraph.minIntrinsicWidth).toInt()
        minHeight = ceil(paragraph.height).toInt()
    }
}

/** Keeps a text field at least as wide and high as one line of its style's default text. */
class TextFieldMinSizeNode(var style: TextStyle) : Modifier.Node(), LayoutModifierNode, CompositionLocalConsumerModifierNode {
    var minSizeState: MinSizeState? = null

    /** Takes [style] and measures the minimum size in it, with [density]. */
    fun updateStyle(style: TextStyle, density: Density) {
        this.style = style
        if (minSizeState == null) minSizeState = MinSizeState(style, density, currentValueOf(LocalFontFamilyResolver))
    }

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val state = minSizeState ?: MinSizeState(style.mergeTextStyle(layoutDirection), this, currentValueOf(LocalFontFamilyResolver))
            .also { minSizeState = it }
        val placeable = measurable.measure(
            Constraints(
                minWidth = state.minWidth.coerceIn(constraints.minWidth, constraints.maxWidth),
                maxWidth = constraints.maxWidth,
                minHeight = state.minHeight.coerceIn(constraints.minHeight, constraints.maxHeight),
                maxHeight = constraints.maxHeight,
            ),
        )
        return layout(placeable.width, placeable.height) { placeable.placeRelative(0, 0) }
    }
}

/**
 * Keeps a text field's height between its minimum lines (one when single-line) and [maxLines]
 * lines of its style; the heights are measured once and kept until the style or lines change.
 */
class HeightInLinesNode2 : Modifier.Node(), LayoutModifierNode, CompositionLocalConsumerModifierNode {
    lateinit var textStyle: TextStyle2
    var singleLine = false
    var maxLines = Int.MAX_VALUE
    var mergedStyle: TextStyle2? = null
    var cachedMinHeight = -1
    var cachedMaxHeight = -1
    var needsRemeasure = false

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        if (needsRemeasure || cachedMinHeight < 0) {
            val style = (mergedStyle ?: mergeTextStyle(textStyle, layoutDirection).also { mergedStyle = it }).style
            val resolver = currentValueOf(LocalFontFamilyResolver)
            val firstLine = textHeight(1, style, this, resolver)
            val lineHeight = textHeight(2, style, this, resolver) - firstLine
            val minLines = if (singleLine) 1 else 0
            val lines = if (singleLine) 1 else maxLines
            cachedMinHeight = if (minLines == 0) 0 else ceil(firstLine).toInt()
            cachedMaxHeight = if (lines == Int.MAX_VALUE) Constraints.Infinity
            else ceil(firstLine + lineHeight * (lines - 1)).toInt()
            needsRemeasure = false
        }
        val maxHeight = cachedMaxHeight.coerceIn(constraints.minHeight, constraints.maxHeight)
        val placeable = measurable.measure(
            constraints.copy(minHeight = cachedMinHeight.coerceIn(constraints.minHeight, maxHeight), maxHeight = maxHeight),
        )
        return layout(placeable.width, placeable.height) { placeable.placeRelative(0, 0) }
    }
}
