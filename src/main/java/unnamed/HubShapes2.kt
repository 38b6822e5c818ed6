@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.SealedSerializationApi::class)

package unnamed

import androidx.compose.ui.layout.boundsInRoot
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.modules.SerializersModule

/** A layout's alignment line; a horizontal one is read off the y axis. */
abstract class AlignmentLine

open class HorizontalLine : AlignmentLine()

/** A rectangle's bounds, as layout coordinates give them. */
class BoundsRect(@JvmField val rect: androidx.compose.ui.geometry.Rect) {
    companion object {
        @JvmField
        val ZERO = BoundsRect(androidx.compose.ui.geometry.Rect.Zero)
    }
}

/** A node's layout coordinates. */
class NodeCoordinatorRef(@JvmField val coordinates: androidx.compose.ui.layout.LayoutCoordinates) {
    fun boundsInRoot(): BoundsRect = BoundsRect(coordinates.boundsInRoot())

    fun localBoundingBoxOf(other: NodeCoordinatorRef, clipBounds: Boolean): BoundsRect =
        BoundsRect(coordinates.localBoundingBoxOf(other.coordinates, clipBounds))
}

/** An element of the animation's infinite transitions and the app's packed values. */
object PackedValues {
    const val DEFAULT = 0

    /** Whether two packed values (colours) are the same. */
    @JvmStatic
    fun sameValue(first: Long, second: Long): Boolean = first == second
}

/** Where a named source's bytes come from. */
class SourceHandle(@JvmField val path: String)

class SourceProvider(@JvmField val handle: SourceHandle)

/** The key a polymorphic serializer looks subclasses up by: a class. */
interface TypeKey

class ClassReference(@JvmField val jClass: Class<*>) : TypeKey {
    fun isInstance(value: Any?): Boolean = jClass.isInstance(value)

    fun getSimpleName(): String? = jClass.simpleName

    override fun equals(other: Any?): Boolean = other is ClassReference && other.jClass == jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = jClass.toString()
}

/** A polymorphic serializer's request: its base class. */
class TypeRequest(@JvmField val baseClass: TypeKey)

interface SerializersModuleHolder {
    fun getSerializersModule(): SerializersModule
}

/** The registrations of a serializers module, by base class. */
interface SerializersModuleImpl {
    companion object {
        @JvmField val namedSerializers = HashMap<Any?, Any?>()
        @JvmField val classSerializers = HashMap<Any?, Any?>()
        @JvmField val defaultDeserializerProviders = HashMap<Any?, Any?>()
        @JvmField val defaultSerializerProviders = HashMap<Any?, Any?>()
    }
}

interface DecoderSerializer : KSerializer<Any?>

interface EncoderSerializer : KSerializer<Any?>

/** A primitive's kind, as the descriptor helpers take it. */
class PrimitiveKind2(@JvmField val kind: PrimitiveKind) {
    companion object {
        @JvmField
        val STRING = PrimitiveKind2(PrimitiveKind.STRING)
    }
}

/** A serial kind, as the descriptor helpers take it. */
data class SerialKind2(@JvmField val kind: SerialKind)

object StructureKinds {
    @JvmField val CLASS = SerialKind2(StructureKind.CLASS)
    @JvmField val LIST = SerialKind2(StructureKind.LIST)
    @JvmField val MAP = SerialKind2(StructureKind.MAP)
}

class PrimitiveDescriptor(name: String, kind: PrimitiveKind2) : SerialDescriptor by PrimitiveSerialDescriptor(name, kind.kind)

/** A descriptor with the elements the builder collected. */
class StructureDescriptor(name: String, kind: SerialKind2, elementsCount: Int, typeParameters: List<Any?>, builder: DescriptorBuilder) :
    SerialDescriptor by buildSerialDescriptor(
        name, kind.kind, *typeParameters.map { it as SerialDescriptor }.toTypedArray(),
        builder = { builder.names.forEachIndexed { i, n -> element(n, builder.descriptors[i]) } },
    )

interface ValuesIterator : Iterator<Any?>


/** A map's values, iterated by an iterator of both iterator names. */
class MapValues(private val values: Collection<Any?>) : AbstractCollection<Any?>() {
    override val size: Int get() = values.size

    override fun iterator(): Iterator<Any?> {
        val inner = values.iterator()
        return object : ValuesIterator {
            override fun hasNext() = inner.hasNext()

            override fun next() = inner.next()
        }
    }
}

/** The built-in serializers, by the class they serialize. */
object BuiltinSerializers {
    @JvmField
    val MAP: Map<Any?, Any?> = object : AbstractMap<Any?, Any?>() {
        private val map: Map<Any?, Any?> = linkedMapOf(
            String::class to String.serializer(), Char::class to Char.serializer(), Double::class to Double.serializer(),
            Float::class to Float.serializer(), Long::class to Long.serializer(), Int::class to Int.serializer(),
            Short::class to Short.serializer(), Byte::class to Byte.serializer(), Boolean::class to Boolean.serializer(),
            Unit::class to Unit.serializer(),
        )

        override val entries: Set<Map.Entry<Any?, Any?>> get() = map.entries

        override val values: Collection<Any?> get() = MapValues(map.values)
    }
}

/** A lifecycle, as the saved-state code reads it. */
abstract class Lifecycle2 {
    abstract fun addObserver(observer: Any)
}

abstract class LifecycleRegistry2 : Lifecycle2() {
    @JvmField
    var state: LifecycleState = LifecycleState.INITIALIZED
}

enum class LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED,
}

/** A saved-state handle's controller: attached to a lifecycle once. */
abstract class SavedStateController {
    @JvmField
    var isAttached = false

    abstract fun attachToLifecycle(registry: Any?, lifecycle: Lifecycle2)
}

/** Waits for the lifecycle to start, then runs the registry's recreation check. */
class ObserverLambda(@JvmField val lifecycle: Lifecycle2, @JvmField val registry: Any?, @JvmField val kind: Byte)

object SerializerLookup {
    @JvmStatic
    fun throwSubtypeNotRegistered(baseClass: Any?, name: String?): Nothing =
        throw SerializationException("Serializer for subclass '$name' is not found in the polymorphic scope of '$baseClass'.")
}
