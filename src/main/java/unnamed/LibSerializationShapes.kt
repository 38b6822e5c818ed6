@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)

package unnamed

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.double
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.long
import kotlinx.serialization.modules.SerializersModule

/* The JSON tree codec's pieces, under the names TaggedEncoder and PrimitiveJsonDecoder give them. */

/** A JSON format as the tree codec reads it: the format and its settings. */
class JsonContext(@JvmField val json: Json) {
    @JvmField
    val settings = JsonContextSettings(json.serializersModule)
}

/** The settings the tree codec reads: the serializers module. */
class JsonContextSettings(@JvmField val serializersModule: SerializersModule)

/** An encoder of single values: every kind of value it doesn't override fails as kotlinx.serialization's does. */
abstract class PrimitiveEncoderBase : AbstractEncoder()

/** Builds a JSON object from tagged values: each element kept under its tag. */
class TreeJsonEncoder(@JvmField val json: JsonContext) {
    @JvmField
    val content = LinkedHashMap<String, JsonElement>()

    fun putElement(key: String, element: JsonElement) {
        content[key] = element
    }
}

object UnsignedFormat {
    /** [value]'s bits read as an unsigned byte, in decimal. */
    @JvmStatic
    fun formatByte(value: Byte): String = value.toUByte().toString()
}

/**
 * A decoder over a JSON tree that reads values by tag: each primitive read takes the current tag off [tags]
 * and decodes the element [decodeTaggedValue] finds under it.
 */
abstract class AbstractTreeDecoder(@JvmField val json: JsonContext, @JvmField val discriminator: String?) : AbstractDecoder() {
    @JvmField
    val tags = ArrayList<String>()

    override val serializersModule: SerializersModule
        get() = json.settings.serializersModule

    abstract fun currentElement(): JsonElement

    abstract fun decodeTaggedValue(tag: String): JsonElement

    private fun primitive(): JsonPrimitive {
        val element = decodeTaggedValue(tags.removeAt(tags.lastIndex))
        return element as? JsonPrimitive ?: throw SerializationException("Expected a JSON primitive, got $element")
    }

    override fun decodeNotNullMark(): Boolean = currentElement() !is JsonNull

    override fun decodeBoolean(): Boolean = primitive().boolean

    override fun decodeByte(): Byte = primitive().int.toByte()

    override fun decodeShort(): Short = primitive().int.toShort()

    override fun decodeInt(): Int = primitive().int

    override fun decodeLong(): Long = primitive().long

    override fun decodeFloat(): Float = primitive().float

    override fun decodeDouble(): Double = primitive().double

    override fun decodeChar(): Char = primitive().content.single()

    override fun decodeString(): String = primitive().content

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = enumDescriptor.getElementIndex(primitive().content)
}

object ErrorHelpers {
    /** A JSON input that can't be decoded: fails with [message]. */
    @JvmStatic
    fun fail(message: String): Nothing = throw SerializationException(message)
}
