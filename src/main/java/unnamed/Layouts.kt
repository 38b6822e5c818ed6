@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer as RuntimeComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/** Compose's composer under a Java caller's hands: the real one when it is the bridge. */
fun RuntimeComposer.realComposer(): RuntimeComposer = (this as? Composer)?.real ?: this

/**
 * A layout's measure policy, as the decompiled code names it. Java implements its intrinsic sizes
 * through the members that take the scope as an [IntrinsicScope]; Compose's call them.
 */
interface MeasurePolicy2 : MeasurePolicy {
    /**
     * The measure as a Java policy writes it, [constraints] packed as Compose keeps them. Each of the two
     * measures runs the other unless a policy gives its own.
     */
    @Suppress("UNCHECKED_CAST")
    fun measure(scope: LayoutScope2, measurables: List<*>, constraints: Long): MeasureResult =
        with(scope) { measure(measurables as List<Measurable>, Constraints(constraints)) }

    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        measure(LayoutScope2(this), measurables, constraints.value)

    /*
     * Java policies take the intrinsic scope as an [IntrinsicScope] or as a [unnamed.MeasureScope]; each
     * of the two runs the other unless a policy gives its own.
     */
    fun minIntrinsicWidth(scope: IntrinsicScope, measurables: List<*>, height: Int): Int =
        minIntrinsicWidth(scope as unnamed.MeasureScope, measurables, height)

    fun minIntrinsicHeight(scope: IntrinsicScope, measurables: List<*>, width: Int): Int =
        minIntrinsicHeight(scope as unnamed.MeasureScope, measurables, width)

    fun maxIntrinsicWidth(scope: IntrinsicScope, measurables: List<*>, height: Int): Int =
        maxIntrinsicWidth(scope as unnamed.MeasureScope, measurables, height)

    fun maxIntrinsicHeight(scope: IntrinsicScope, measurables: List<*>, width: Int): Int =
        maxIntrinsicHeight(scope as unnamed.MeasureScope, measurables, width)

    fun minIntrinsicWidth(scope: unnamed.MeasureScope, measurables: List<*>, height: Int): Int =
        minIntrinsicWidth(scope as IntrinsicScope, measurables, height)

    fun minIntrinsicHeight(scope: unnamed.MeasureScope, measurables: List<*>, width: Int): Int =
        minIntrinsicHeight(scope as IntrinsicScope, measurables, width)

    fun maxIntrinsicWidth(scope: unnamed.MeasureScope, measurables: List<*>, height: Int): Int =
        maxIntrinsicWidth(scope as IntrinsicScope, measurables, height)

    fun maxIntrinsicHeight(scope: unnamed.MeasureScope, measurables: List<*>, width: Int): Int =
        maxIntrinsicHeight(scope as IntrinsicScope, measurables, width)

    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int =
        minIntrinsicWidth(IntrinsicScope(this), measurables, height)

    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int): Int =
        minIntrinsicHeight(IntrinsicScope(this), measurables, width)

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int =
        maxIntrinsicWidth(IntrinsicScope(this), measurables, height)

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int): Int =
        maxIntrinsicHeight(IntrinsicScope(this), measurables, width)
}

/** An intrinsic measure scope, under the name Java's measure policies take it by. */
class IntrinsicScope(private val scope: IntrinsicMeasureScope) : IntrinsicMeasureScope by scope, unnamed.MeasureScope, LayoutNodeHolder {
    override fun roundToPx(dp: Float): Int = androidx.compose.ui.unit.Dp(dp).roundToPx()

    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")
    override fun layoutNode(): androidx.compose.ui.node.LayoutNode =
        (scope as androidx.compose.ui.node.LookaheadCapablePlaceable).layoutNode
}

/** Compose's measure [policy] as a [MeasurePolicy2]. */
@Suppress("UNCHECKED_CAST")
open class PolicyMeasurePolicy(@JvmField val policy: MeasurePolicy) : MeasurePolicy2 {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        with(policy) { measure(measurables, constraints) }

    override fun minIntrinsicWidth(scope: IntrinsicScope, measurables: List<*>, height: Int): Int =
        with(policy) { scope.minIntrinsicWidth(measurables as List<IntrinsicMeasurable>, height) }

    override fun minIntrinsicHeight(scope: IntrinsicScope, measurables: List<*>, width: Int): Int =
        with(policy) { scope.minIntrinsicHeight(measurables as List<IntrinsicMeasurable>, width) }

    override fun maxIntrinsicWidth(scope: IntrinsicScope, measurables: List<*>, height: Int): Int =
        with(policy) { scope.maxIntrinsicWidth(measurables as List<IntrinsicMeasurable>, height) }

    override fun maxIntrinsicHeight(scope: IntrinsicScope, measurables: List<*>, width: Int): Int =
        with(policy) { scope.maxIntrinsicHeight(measurables as List<IntrinsicMeasurable>, width) }
}

fun MeasurePolicy2(policy: MeasurePolicy): MeasurePolicy2 = PolicyMeasurePolicy(policy)

class RowMeasurePolicy(policy: MeasurePolicy) : PolicyMeasurePolicy(policy)

class ColumnPolicy(policy: MeasurePolicy) : PolicyMeasurePolicy(policy)

class RowPolicy(policy: MeasurePolicy) : PolicyMeasurePolicy(policy)

/** A spacer's policy: it takes the fixed size its modifiers give, else nothing. */
object SpacerMeasurePolicy : PolicyMeasurePolicy(
    object : MeasurePolicy {
        override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
            layout(
                if (constraints.hasFixedWidth) constraints.maxWidth else 0,
                if (constraints.hasFixedHeight) constraints.maxHeight else 0,
            ) {}
    },
)

/** One alignment along a layout's cross axis; it serves a row (vertical) and a column (horizontal). */
class VerticalBias(@JvmField val bias: Float) : Alignment.Vertical, Alignment.Horizontal {
    override fun align(size: Int, space: Int): Int = Math.round((space - size) / 2f * (1 + bias))

    override fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int {
        val resolved = if (layoutDirection == LayoutDirection.Ltr) bias else -bias
        return Math.round((space - size) / 2f * (1 + resolved))
    }
}

class HorizontalAlignment(alignment: Alignment.Horizontal) : Alignment.Horizontal by alignment

class VerticalAlignment(alignment: Alignment.Vertical) : Alignment.Vertical by alignment

/** A two-dimensional alignment in a box. */
class BoxAlignment(@JvmField val horizontalBias: Float, @JvmField val verticalBias: Float) :
    Alignment by BiasAlignment(horizontalBias, verticalBias)

object Alignments {
    @JvmField val TopStart = BoxAlignment(-1f, -1f)
    @JvmField val DEFAULT = TopStart
    @JvmField val TopCenter = BoxAlignment(0f, -1f)
    @JvmField val Center = BoxAlignment(0f, 0f)
    @JvmField val BottomCenter = BoxAlignment(0f, 1f)
    @JvmField val CENTER = Center
    @JvmField val Top = VerticalAlignment(Alignment.Top)
    @JvmField val Bottom = VerticalAlignment(Alignment.Bottom)
    @JvmField val CenterVertically = VerticalAlignment(Alignment.CenterVertically)
    @JvmField val Start = HorizontalAlignment(Alignment.Start)
    @JvmField val CenterHorizontally = HorizontalAlignment(Alignment.CenterHorizontally)
    @JvmField val CENTER_VERTICALLY = VerticalBias(0f)
    @JvmField val center = Center
    @JvmField val centerVertically = VerticalAlign(Alignment.CenterVertically)
    @JvmField val top = VerticalAlign(Alignment.Top)
    @JvmField val start = HorizontalAlignment(Alignment.Start)
    @JvmField val end = HorizontalAlignment(Alignment.End)
}

/**
 * An arrangement that is also the marker value some callers type it as: along a row it arranges
 * as [horizontal], down a column as [vertical].
 */
open class ArrangementMarker(kind: Byte, private val horizontal: Arrangement.Horizontal?, private val vertical: Arrangement.Vertical?) :
    EmptyMarker(kind), Arrangement.HorizontalOrVertical {
    constructor(kind: Byte, arrangement: Arrangement.HorizontalOrVertical) : this(kind, arrangement, arrangement)

    override val spacing: androidx.compose.ui.unit.Dp get() = horizontal?.spacing ?: vertical?.spacing ?: androidx.compose.ui.unit.Dp(0f)

    override fun androidx.compose.ui.unit.Density.arrange(totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) =
        with(horizontal ?: Arrangement.Start) { arrange(totalSize, sizes, layoutDirection, outPositions) }

    override fun androidx.compose.ui.unit.Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) =
        with(vertical ?: Arrangement.Top) { arrange(totalSize, sizes, outPositions) }
}

object LayoutDefaults {
    @JvmStatic
    fun clip(modifier: Modifier, shape: androidx.compose.ui.graphics.Shape): WrappedModifier = ComposeFlags.clip(modifier, shape)

    @JvmField val RectangleShape = androidx.compose.ui.graphics.RectangleShape
    @JvmField val Top: Arrangement.Vertical = Arrangement.Top
    @JvmField val Start: Arrangement.Horizontal = Arrangement.Start
    @JvmField val Center = ArrangementMarker(20, Arrangement.Center)
    @JvmField val SpaceBetween = ArrangementMarker(21, Arrangement.SpaceBetween)
}

object SharedHelpers {
    @JvmStatic
    fun throwSubtypeNotRegistered(baseClass: Any?, name: String?): Nothing = SerializerLookup.throwSubtypeNotRegistered(baseClass, name)

    /** Children packed at the start of the main axis; it serves a row and a column. */
    @JvmField
    val arrangementStart: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(androidx.compose.ui.unit.Dp(0f))
}

object ColumnHelpers {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Any, alignment: Any, composer: RuntimeComposer, changed: Int): ColumnPolicy =
        ColumnPolicy(LayoutPolicyCalls.column(arrangement as Arrangement.Vertical, alignment as Alignment.Horizontal, composer.realComposer(), changed))
}

object RowHelpers {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Any, alignment: Any, composer: RuntimeComposer, changed: Int): RowPolicy =
        RowPolicy(LayoutPolicyCalls.row(arrangement as Arrangement.Horizontal, alignment as Alignment.Vertical, composer.realComposer(), changed))
}

/**
 * The policy of the header and the update prompt: their children stack one under another,
 * centred across by the given cross-axis alignment.
 */
object RowMeasureBlocks {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Any, alignment: Any, composer: RuntimeComposer, changed: Int): RowMeasurePolicy =
        RowMeasurePolicy(LayoutPolicyCalls.column(arrangement as Arrangement.Vertical, alignment as Alignment.Horizontal, composer.realComposer(), changed))
}

object BoxHelpers {
    @JvmStatic
    fun rememberBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy2 =
        MeasurePolicy2(LayoutPolicyCalls.box(alignment, propagateMinConstraints))

    /** An empty box with [modifier]. */
    @JvmStatic
    fun Box(modifier: Modifier, composer: RuntimeComposer, changed: Int) =
        LayoutPolicyCalls.emptyBox(WrappedModifier.unwrap(modifier), composer.realComposer(), changed)
}

object BoxLayouts {
    @JvmStatic
    fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy2 =
        BoxHelpers.rememberBoxMeasurePolicy(alignment, propagateMinConstraints)
}

/** The scope of a box's children. */
object BoxScopeHolder {
    fun align(modifier: Modifier, alignment: Alignment): WrappedModifier =
        WrappedModifier.of(LayoutPolicyCalls.align(WrappedModifier.unwrap(modifier), alignment))
}

/** The setters of a layout node's composition locals and compound hash, in one call. */
object JsonUtils2 {
    /** [builder]'s text with [value] and then [suffix] appended. */
    @JvmStatic
    fun n(builder: StringBuilder, value: String, suffix: String): String = builder.append(value).append(suffix).toString()

    @JvmStatic
    fun toObject(element: kotlinx.serialization.json.JsonElement): kotlinx.serialization.json.JsonObject? = element as? kotlinx.serialization.json.JsonObject

    @JvmStatic
    fun toPrimitive(element: kotlinx.serialization.json.JsonElement): kotlinx.serialization.json.JsonPrimitive? = element as? kotlinx.serialization.json.JsonPrimitive

    /** A string value's content; null for JSON null and for numbers and booleans. */
    @JvmStatic
    fun stringOrNull(primitive: kotlinx.serialization.json.JsonPrimitive?): String? = primitive?.takeIf { it.isString }?.content

    @JvmStatic
    fun booleanOrNull(primitive: kotlinx.serialization.json.JsonPrimitive?): Boolean? = primitive?.takeIf { !it.isString }?.content?.toBooleanStrictOrNull()

    @JvmStatic
    fun setLocalsAndHash(composer: Composer, locals: Any?, setLocals: NodeSetter, hash: Int, unused: Any?) {
        NodeUpdater.set(composer, setLocals, locals)
        NodeUpdater.set(composer, NodeSetters.SET_HASH, hash)
    }

    /** [applyCompositeKey] under the name a navigation item's content calls it by. */
    @JvmStatic
    fun applyCompositeHash(hash: Int, composer: Composer, value: Int, setter: NodeSetter) = applyCompositeKey(hash, composer, value, setter)

    /** Remembers the compound key [hash] and applies [value] to the node with [setter] (the second half of Updater.set). */
    @JvmStatic
    fun applyCompositeKey(hash: Int, composer: Composer, value: Int, setter: NodeSetter) {
        composer.real.updateRememberedValue(hash)
        composer.real.apply<Any?, Any?>(value) { v -> setter.invoke(this, v) }
    }
}

/** Equality as Kotlin's == has it. */
object Equality {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}

/** An integer size packed in a long, width high and height low. */
class IntSizeBox(@JvmField val packed: Long) {
    val size: IntSize get() = IntSize((packed shr 32).toInt(), packed.toInt())
}

/** A rectangle: left, top, right, bottom. */
class ColorValue(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    /** The edges under the names the focus orderings read: left, top, right and bottom. */
    @JvmField
    val a: Float = left

    @JvmField
    val b: Float = top

    @JvmField
    val c: Float = right

    @JvmField
    val d: Float = bottom

    /** The packed colour, when this value is a colour. */
    @JvmField
    var color: Long = 0L

    /** A colour, as the content-colour code makes one. */
    /** The packed colour, as Compose's Color names it. */
    @JvmField
    var value: Long = 0L

    constructor(color: Long) : this(0f, 0f, 0f, 0f) {
        this.color = color
        this.value = color
    }

    companion object {
        const val flags = 0

        @JvmField val BLACK = ColorValue(androidx.compose.ui.graphics.Color.Black.value.toLong())
        @JvmField val WHITE = ColorValue(androidx.compose.ui.graphics.Color.White.value.toLong())
    }

    fun translate(dx: Float, dy: Float): ColorValue = ColorValue(left + dx, top + dy, right + dx, bottom + dy)
}
