package unnamed

import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import java.util.TreeMap

/*
 * Compose runtime and layout internals under the names the decompiled files give them, with only the
 * members those files use.
 */

/** A map of fields sorted by their keys, whose entry set is `MappedEntrySet` mode 1. */
class SortedFieldMap : TreeMap<Comparable<*>, Any?>()

/** Walks a `SortedFieldMap`'s entries in key order; removing through it removes from the map. */
class SortedMapIterator(map: SortedFieldMap) :
    MutableIterator<MutableMap.MutableEntry<Comparable<*>, Any?>> by map.entries.iterator()

/** The ints and objects a change-list edit was recorded with. */
class OperationArgs(@JvmField val objects: Array<Any?>) {
    fun objectAt(index: Int): Any? = objects[index]
}

/** What an edit runs against besides the applier and the slots: the composition's scopes, if any. */
class OperationContext(@JvmField val scopes: ScopeRegistry?)

/** Where an edit reports a failure from. */
interface OperationErrorContext

/**
 * A recompose scope's entry in a composition's registry; as ActionDispatcher2's kind 2 builds it, an
 * item its effect added to [items], taken out again when the effect leaves.
 */
class ScopeEntry(
    private val items: MutableSet<Any?>,
    private val item: Any?,
    @Suppress("unused") private val otherItems: Set<*>,
    @Suppress("unused") private val value: SettableValue<*>,
) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        items.remove(item)
    }
}

/** A change-list edit as the node-reusing code types it: [layout] applies it. */
abstract class DrawerBase(ints: Int, objects: Int, kind: Int) : EditOperation(ints, objects, kind) {
    abstract fun layout(
        args: ContextHolder,
        applier: NodeApplier,
        slots: SlotEditor,
        scopes: ScopeHolder,
        errorContext: FlagsHolder,
    )
}

/** The slot table a [DrawerBase] edit writes. */
interface SlotEditor

/** The remembered scopes a [DrawerBase] edit may touch. */
interface ScopeHolder

/** Where a [DrawerBase] edit reports a failure from. */
interface FlagsHolder

/** A set of insets as the layout code passes it around. */
interface wf4

/** Where a [WrappedInsets] takes its added part from. */
interface SourceHolder

/** Insets [wrapped] together with the [source] set when they were wrapped. */
class WrappedInsets(@JvmField val wrapped: wf4, @JvmField val source: SourceHolder?) : wf4

/** A measure scope as Java measure policies take it; [layout] places through a one-argument function. */
class LayoutScope2(private val scope: MeasureScope) : MeasureScope by scope, unnamed.MeasureScope, LayoutNodeHolder {
    @Suppress("UNCHECKED_CAST")
    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placement: (Any?) -> Any?): MeasureOutcome =
        MeasureOutcome(layout(width, height, alignmentLines as Map<AlignmentLine, Int>, placementBlock = { placement(ListenerOwner(this)) }))

    override fun roundToPx(dp: Float): Int = Dp(dp).roundToPx()

    fun toPx(dp: Float): Float = Dp(dp).toPx()

    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")
    override fun layoutNode(): androidx.compose.ui.node.LayoutNode = (scope as androidx.compose.ui.node.LookaheadCapablePlaceable).layoutNode
}

/** What a Java measure policy's measure gives: Compose's measure result. */
class MeasureOutcome(result: MeasureResult) : MeasureResult by result

/** Placement blocks of a measure; kind 16 places nothing. */
class ModuleInit(@JvmField val kind: Byte) : ed1 {
    override fun invoke(scope: Any?): Any? = Unit
}

/** An Android view's measure specs from Compose's constraints. */
object MeasureSpecs {
    /**
     * The spec for one axis bounded by [min] and [max]: a size the layout params give is kept within
     * them; wrap content takes at most [max], match parent exactly [max]; with no bound, unspecified.
     */
    @JvmStatic
    fun forConstraints(min: Int, max: Int, preferred: Int): Int = when {
        preferred >= 0 || min == max -> MeasureSpec.makeMeasureSpec(preferred.coerceIn(min, max), MeasureSpec.EXACTLY)
        preferred == ViewGroup.LayoutParams.WRAP_CONTENT && max != Constraints.Infinity ->
            MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
        preferred == ViewGroup.LayoutParams.MATCH_PARENT && max != Constraints.Infinity ->
            MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY)
        else -> MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    }
}

/** A group of items that `EntryIterator` mode 1 walks, read-only. */
class ItemGroup(@JvmField val items: List<GroupItem>)

/** One item of an [ItemGroup]. */
interface GroupItem
