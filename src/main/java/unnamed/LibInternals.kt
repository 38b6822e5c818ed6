@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.internal.printQuoted
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.serializersForParameters
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlin.reflect.KClass
import kotlin.reflect.KType
import okio.internal.collectRecursively

/* Library members internal to Kotlin callers, reached for the lib group's files. */

/** okio's recursive listing step, internal to okio. */
suspend fun SequenceScope<okio.Path>.collectPathsRecursively(
    fileSystem: okio.FileSystem,
    stack: ArrayDeque<okio.Path>,
    path: okio.Path,
    followSymlinks: Boolean,
    postorder: Boolean,
) = collectRecursively(fileSystem, stack, path, followSymlinks, postorder)

/** kotlinx.serialization's quoting of a JSON string: [value] quoted and escaped onto [builder]. */
object StringQuoting {
    @JvmStatic
    fun printQuoted(value: String, builder: StringBuilder) = builder.printQuoted(value)
}

/**
 * The factories of kotlinx.serialization's serializer caches for a class: kind 27 finds its serializer,
 * kind 28 the nullable one; null when the class has none.
 */
class KeyCodec(@JvmField val kind: Byte) : (KClass<*>) -> KSerializer<out Any?>? {
    override fun invoke(type: KClass<*>): KSerializer<out Any?>? {
        val serializer = type.serializerOrNull() ?: return null
        return if (kind.toInt() == 28) serializer.nullable else serializer
    }
}

/**
 * The factories of the caches for a generic class with its type arguments: kind 16 finds its serializer,
 * kind 17 the nullable one; null when the class or one of its arguments has none.
 */
class TagCodec(@JvmField val kind: Byte) : (KClass<Any>, List<KType>) -> KSerializer<out Any?>? {
    override fun invoke(type: KClass<Any>, arguments: List<KType>): KSerializer<out Any?>? {
        val serializers = EmptySerializersModule().serializersForParameters(arguments, true) ?: return null
        val serializer = type.parametrizedSerializerOrNull(serializers) { arguments[0].classifier } ?: return null
        return if (kind.toInt() == 17) serializer.nullable else serializer
    }
}
