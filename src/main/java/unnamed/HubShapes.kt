@file:Suppress("unused")

package unnamed

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection

/*
 * Types of library code that the shrinker inlined into the app under invented names: Compose's
 * focus search, slot table and text caches, kotlinx.serialization descriptors, WorkManager's type
 * converters. Each has the members that code reads.
 */

/**
 * A modifier node of Compose UI's node chain, as the inlined traversal code reads it: the node itself, and
 * the links and kinds its layout node's chain gives it when it is attached.
 */
abstract class ModifierNode {
    var chainAttached = false
    var chainChild: ModifierNode? = null
    var chainParent: ModifierNode? = null
    var chainKindSet = 0
    var chainAggregateChildKindSet = 0
    var chainChildLayoutHeads: List<ModifierNode> = emptyList()
    lateinit var chainOwner: NodeOwner
    lateinit var chainLayoutNode: LayoutNodeState
    lateinit var chainCoordinator: NodeCoordinatorRef

    open fun getNode(): ModifierNode = this

    open fun isAttached(): Boolean = chainAttached

    open fun `getChild$ui`(): ModifierNode? = chainChild

    open fun `getParent$ui`(): ModifierNode? = chainParent

    open fun `getKindSet$ui`(): Int = chainKindSet

    open fun `getAggregateChildKindSet$ui`(): Int = chainAggregateChildKindSet

    /** The first nodes of the child layout nodes, for a search to go on into. */
    open fun childLayoutHeads(): List<ModifierNode> = chainChildLayoutHeads

    open fun owner(): NodeOwner = chainOwner

    open fun layoutNode(): LayoutNodeState = chainLayoutNode

    open fun coordinator(): NodeCoordinatorRef = chainCoordinator
}

/** A layout node's state as a focus search reads it. */
class LayoutNodeState(@JvmField val isDeactivated: Boolean)

/** A node that delegates to others, the first of them [delegate] (also [child]). */
abstract class AggregateNode : ModifierNode() {
    @JvmField
    var delegate: ModifierNode? = null

    @JvmField
    var child: ModifierNode? = null
}

/** The owner of a node tree: the view holding the composition. */
interface NodeOwner {
    fun getFocusOwner(): Any
}

interface FocusOwnerState {
    fun invalidate()
}

enum class FocusStateKind {
    Active,
    ActiveParent,
    Captured,
    Inactive,
}

class FocusProperties(@JvmField val canFocus: Boolean)

/** A focusable node: its focus state, properties, active child and bounds. */
abstract class FocusTarget : ModifierNode() {
    abstract fun getFocusState(): FocusStateKind

    abstract fun fetchFocusProperties(): FocusProperties

    abstract fun activeChild(): FocusTarget?

    abstract fun focusRect(): ColorValue

    abstract fun refreshFocusEvents()
}


object FocusSearch {
    @JvmStatic
    fun addLayoutNodeChildren(list: ListenerList<Any?>, node: ModifierNode) {
        node.childLayoutHeads().forEach { list.add(it) }
    }

    @JvmStatic
    fun popOrNull(list: ListenerList<Any?>?): ModifierNode? =
        if (list == null || list.size == 0) null else list.removeAt(list.size - 1) as ModifierNode

    /** The deepest active node below [node], itself when it is active. */
    @JvmStatic
    fun findActiveFocusNode(node: FocusTarget): FocusTarget? = when (node.getFocusState()) {
        FocusStateKind.Active, FocusStateKind.Captured -> node
        FocusStateKind.ActiveParent -> node.activeChild()?.let(::findActiveFocusNode)
        FocusStateKind.Inactive -> null
    }
}

/** Compose's constraints, by their packed value. */
object ConstraintUtil {
    @JvmStatic @JvmName("minWidth") fun minWidth(constraints: Constraints): Int = constraints.minWidth

    @JvmStatic @JvmName("maxWidth") fun maxWidth(constraints: Constraints): Int = constraints.maxWidth

    @JvmStatic @JvmName("minHeight") fun minHeight(constraints: Constraints): Int = constraints.minHeight

    @JvmStatic @JvmName("maxHeight") fun maxHeight(constraints: Constraints): Int = constraints.maxHeight

    @JvmStatic fun getMinWidth(constraints: Long): Int = Constraints(constraints).minWidth

    @JvmStatic fun getMaxWidth(constraints: Long): Int = Constraints(constraints).maxWidth

    @JvmStatic fun getMinHeight(constraints: Long): Int = Constraints(constraints).minHeight

    @JvmStatic fun getMaxHeight(constraints: Long): Int = Constraints(constraints).maxHeight
}

object ConstraintFactory {
    @JvmStatic @JvmName("of")
    fun of(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Constraints = Constraints(minWidth, maxWidth, minHeight, maxHeight)

    /** Constraints(...) with Kotlin's default mask: bit 1 maxWidth, bit 3 maxHeight take Infinity. */
    @JvmStatic @JvmName("withDefaults")
    fun withDefaults(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Constraints = Constraints(
        minWidth,
        if (mask and 2 != 0) Constraints.Infinity else maxWidth,
        minHeight,
        if (mask and 8 != 0) Constraints.Infinity else maxHeight,
    )

    @JvmStatic @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    fun fromBounds(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long = of(minWidth, maxWidth, minHeight, maxHeight).value

    @JvmStatic @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    fun fromBoundsWithFlags(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long =
        withDefaults(minWidth, maxWidth, minHeight, maxHeight, mask).value
}

/** A text layout's direction (held where the cache keys it). */
class ValidationState(@JvmField val direction: LayoutDirection) : java.io.Serializable

open class DisplayDensity(@JvmField val density: Float, @JvmField val fontScale: Float) {
    fun toDensity(): androidx.compose.ui.unit.Density = androidx.compose.ui.unit.Density(density, fontScale)
}

class DensityValues(density: Float, fontScale: Float) : DisplayDensity(density, fontScale)

/** The font resolver a text cache measures with. */
open class TextLayoutDirection(@JvmField val resolver: FontFamily.Resolver)

class FontResolver(resolver: FontFamily.Resolver) : TextLayoutDirection(resolver)

object TextStyleDefaults {
    @JvmStatic
    fun resolve(style: TextStyle2, state: ValidationState): TextStyle2 = TextStyle2(resolveDefaults(style.style, state.direction))
}

object TextFontFamily {
    @JvmField val ONE_LINE_TEXT = "H"
    @JvmField val TWO_LINE_TEXT = "H\nH"
}

object EmptyItems : List<Any?> by emptyList() {
    val INSTANCE: List<Nothing> get() = emptyList()
}

/** What a text layout measures: text, style, layout direction's font resolver and density. */
class TextLayoutInput(
    @JvmField val text: String, @JvmField val style: TextStyle2, @JvmField val spans: List<*>, @JvmField val placeholders: List<*>,
    @JvmField val resolver: TextLayoutDirection, @JvmField val density: DisplayDensity, @JvmField val twoLines: Boolean,
)

/** The laid-out paragraph of a text input: its height. */
class EventSink(input: TextLayoutInput, maxLines: Int, overflow: Int, constraints: Long) {
    @JvmField
    val height: Float = androidx.compose.ui.text.Paragraph(
        input.text, input.style.style,
        LayoutPolicyCalls.unpack(constraints).let { Constraints(it[0], it[1], it[2], it[3]) },
        input.density.toDensity(), input.resolver.resolver,
        maxLines = maxLines,
    ).height
}

/** WorkManager's work states, in the order its database stores them. */
enum class WorkState {
    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED,
}

/** A content URI a work waits for, and whether its descendants count. */
class UriTrigger(@JvmField val triggerForDescendants: Boolean, @JvmField val uri: android.net.Uri)

/** A layout child's weight, as a row or column reads it. */
class LayoutWeightData(@JvmField val weight: Float)

interface MeasuredChild {
    fun getParentData(): Any?
}

object KoinResolver {
    /** [prefix], [value] and [suffix] as one string. */
    @JvmStatic
    fun f(prefix: String, value: Int, suffix: String): String = prefix + value + suffix

    /** Appends [value] then [suffix] to [builder]: the builder's text. */
    @JvmStatic
    fun e(value: Long, suffix: String, builder: StringBuilder): String = builder.append(value).append(suffix).toString()

    /** A builder with the two labelled values of a toString. */
    @JvmStatic
    fun builderOf(first: String, firstValue: Float, second: String, secondValue: Float, third: String): StringBuilder =
        StringBuilder(first).append(firstValue).append(second).append(secondValue).append(third)

    /** A data class's hash step: add the field's hash, then multiply. */
    @JvmStatic
    fun combineHash(value: Int, hash: Int, multiplier: Int): Int = (hash + value) * multiplier

    /** One step of a 31-based hash: the hash so far times [multiplier], plus [value]. */
    @JvmStatic
    fun hashCombine(value: Int, hash: Int, multiplier: Int): Int = hash * multiplier + value

    @JvmStatic
    fun concat(prefix: String, value: Any?, suffix: String): String = prefix + value + suffix

    /** scope.get for [type], with the definition's parameters. */
    @JvmStatic
    fun resolve(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder?, type: Class<*>, qualifier: org.koin.core.qualifier.Qualifier?, unused: Any?): Any? =
        scope.get(type.kotlin, qualifier) { parameters ?: org.koin.core.parameter.emptyParametersHolder() }
}

object Logger2 {
    @JvmStatic
    fun unreachable(): Nothing = throw NoWhenBranchMatchedException()

    /** A JSON element of a kind the converter does not know. */
    @JvmStatic
    fun logUnsupported() {
        android.util.Log.w("Json", "Unsupported JSON element")
    }

    @JvmStatic
    fun warn(message: String) {
        android.util.Log.w("Compose", message)
    }

    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

object RuntimeChecks {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

object TextIndent {
    @JvmStatic
    fun trimIndent(text: String): String = text.trimIndent()
}

object ReflectionHelpers {
    @JvmStatic
    fun kotlinClass(type: Class<*>): kotlin.reflect.KClass<*> = type.kotlin
}

object ArrayUtils {
    /** copyInto(destination, destinationOffset, startIndex, endIndex) of an IntArray. */
    @JvmStatic
    fun copyInto(destinationOffset: Int, startIndex: Int, endIndex: Int, source: IntArray, destination: IntArray) {
        source.copyInto(destination, destinationOffset, startIndex, endIndex)
    }

    @JvmStatic
    fun asList(array: Array<*>): List<Any?> = array.asList()
}

object EmptyList {
    @JvmField val INSTANCE: List<Any?> = emptyList()
}

object EmptySet {
    @JvmField val INSTANCE: Set<Any?> = emptySet()
}

/** Compose's empty slot: the bridge composer reads it back as this marker. */
object ComposeEmpty {
    @JvmField val EMPTY: EmptyMarker = EmptyMarker.EMPTY

    @JvmField val VALUE: EmptyMarker = EmptyMarker.EMPTY
}

/** A view's transform and text-range holder, kept in a view tag. */
class TextRangeHolder {
    companion object {
        /** The packed empty range at 0. */
        const val ZERO = 0
    }
}

/** A cache shared by the helpers; nothing is cached in it yet. */
class CacheHolder

/** An element built into a JSON object. */
class JsonObjectBuilder {
    @JvmField
    val content = LinkedHashMap<String, kotlinx.serialization.json.JsonElement>()
}

/** The state of a coroutine context's element: none. */
class StateContainer(@JvmField val value: Any?) : kotlin.coroutines.CoroutineContext.Element {
    override val key: kotlin.coroutines.CoroutineContext.Key<*> get() = Key

    companion object Key : kotlin.coroutines.CoroutineContext.Key<StateContainer>
}


/** Kotlin's map builder, as its iterators read it: keys (a), values (b), length (f), modCount (h). */
class ItemCollection(@JvmField var a: Array<Any?>, @JvmField var b: Array<Any?>?, @JvmField var f: Int) {
    @JvmField
    var h = 0
}

/** A map builder's iterator state: next index (a), last index (b), expected modCount (c), map (d). */
abstract class BaseIterator(@JvmField var a: Int) {
    @JvmField
    var b = -1

    @JvmField
    var c = 0

    @JvmField
    var d: Any? = null

    /** Fails when the map changed since the iterator began. */
    fun b() {
        if ((d as ItemCollection).h != c) throw ConcurrentModificationException()
    }

    /** Moves to the next filled slot. */
    fun d() {
        val map = d as ItemCollection
        while (a < map.f && map.a[a] == null) a++
    }

    fun hasNext(): Boolean = a < (d as ItemCollection).f
}

/** An entry of a map builder: its key and value at [index]. */
class CollectionEntry(@JvmField val map: ItemCollection, @JvmField val index: Int) : Map.Entry<Any?, Any?> {
    override val key: Any? get() = map.a[index]

    override val value: Any? get() = map.b?.get(index)
}

object IteratorErrors {
    @JvmStatic
    fun a(): Nothing = throw NoSuchElementException()

    @JvmStatic
    fun noMoreElements(): Nothing = throw NoSuchElementException()
}

/** An iterator that can start over. */
interface Resettable

/** Hash steps of the data classes: add the value's hash, then multiply. */
object HashUtils {
    @JvmStatic
    fun combine(hash: Int, value: Long, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun combine(hash: Int, multiplier: Int, value: Any?): Int = (hash + value.hashCode()) * multiplier

    /** A data class's hash step over an int field: add the field's hash, then multiply. */
    @JvmStatic
    fun mixInt(value: Int, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    /** A data class's hash step over a long field: add the field's hash, then multiply. */
    @JvmStatic
    fun mixLong(hash: Int, value: Long, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}

/** String building of the generated toString methods. */
object StringUtils2 {
    @JvmStatic
    fun concatParts(first: String, second: Any?, third: String, fourth: Any?, fifth: String): StringBuilder =
        StringBuilder(first).append(second).append(third).append(fourth).append(fifth)

    @JvmStatic
    fun concat(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()

    /** The link with the query after its separator; an empty query adds nothing. */
    @JvmStatic
    fun appendQuery(url: String, separator: String, query: String): String = if (query.isEmpty()) url else url + separator + query

    @JvmStatic
    fun combineHash(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    /** Sets a new node's composition locals and compound key hash. */
    @JvmStatic
    fun updateNode(composer: Composer, locals: Any?, setter: NodeSetter, hash: Int, unused: Any?) =
        JsonUtils2.setLocalsAndHash(composer, locals, setter, hash, unused)
}
