@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.elementNames

/* The parts of NestedSerialDescriptor, kotlinx.serialization's enum descriptor. */

/** Builds the descriptors of the enum's entries: an object each, named enum name + "." + entry name. */
class ElementsFactory(private val elementsCount: Int, private val name: String, private val descriptor: SerialDescriptor) : () -> Any? {
    override fun invoke(): Any? = Array(elementsCount) { buildSerialDescriptor(name + "." + descriptor.getElementName(it), StructureKind.OBJECT) }
}

/** The names of [descriptor]'s elements, in order. */
class ChildIterator(descriptor: SerialDescriptor) : Iterator<String> by descriptor.elementNames.iterator()

/** The names of [descriptor]'s elements, as its toString lists them (kind 2). */
class ChildFormatter(private val descriptor: SerialDescriptor, @JvmField val kind: Byte) : Iterable<String> {
    override fun iterator(): Iterator<String> = descriptor.elementNames.iterator()
}
