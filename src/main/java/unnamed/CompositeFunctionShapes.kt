package unnamed

import kotlinx.serialization.KSerializer

/**
 * A text field's scroll position: its offset and the largest offset its text allows, as foundation's
 * text field scroller position keeps them.
 */
class ScrollRange(@JvmField val offset: FloatCell, @JvmField val maxOffset: FloatCell)

/** kotlinx.serialization's serializer of a Triple: the serializers of its three parts. */
class TriplePartsSerializer(
    @JvmField val firstSerializer: KSerializer<*>,
    @JvmField val secondSerializer: KSerializer<*>,
    @JvmField val thirdSerializer: KSerializer<*>,
)

/** Entries by key; an entry is removed once released with no references left. */
class ReferenceRegistry {
    @JvmField
    val entries: MutableMap<Any?, RegistryEntry> = HashMap()

    fun remove(key: Any?) {
        entries.remove(key)
    }
}

/** What keeps a reference registry. */
fun interface RegistryOwner {
    fun registry(): ReferenceRegistry
}
