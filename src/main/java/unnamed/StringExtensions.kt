package unnamed

/** Kotlin's string functions as the decompiled Java calls them. */
object StringExtensions {
    @JvmStatic
    fun isBlank(value: CharSequence): Boolean = value.isBlank()

    @JvmStatic
    fun isEmptyString(value: CharSequence): Boolean = value.isEmpty()

    @JvmStatic
    fun trim(value: CharSequence): CharSequence = value.trim()

    /** The part before the first [delimiter], or [missing] when there is none. */
    @JvmStatic
    fun substringBefore(value: String, delimiter: String, missing: String): String =
        value.substringBefore(delimiter, missing)

    @JvmStatic
    fun substringAfter(value: String, delimiter: String, missing: String): String =
        value.substringAfter(delimiter, missing)

    @JvmStatic
    fun substringAfter(value: String, delimiter: String): String = value.substringAfter(delimiter)

    @JvmStatic
    fun substringAfterChar(delimiter: Char, value: String, missing: String): String =
        value.substringAfter(delimiter, missing)

    @JvmStatic
    fun contains(value: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        value.contains(other, ignoreCase)

    @JvmStatic
    fun removePrefix(value: String, prefix: CharSequence): String = value.removePrefix(prefix)

    @JvmStatic
    fun drop(count: Int, value: String): String = value.drop(count)

    @JvmStatic
    fun takeFirst(count: Int, value: String): String = value.take(count)

    @JvmStatic
    fun charAtOrNull(index: Int, value: CharSequence): Char? = value.getOrNull(index)

    /** Kotlin's indexOf(char, startIndex); the mask stands for the defaults left out. */
    @JvmStatic
    fun indexOfChar(value: CharSequence, char: Char, startIndex: Int, defaults: Int): Int =
        value.indexOf(char, startIndex)

    /** Kotlin's split(delimiters) with the defaults the mask leaves out. */
    @JvmStatic
    fun split(value: CharSequence, defaults: Int, delimiters: Array<String>): List<String> =
        value.split(*delimiters)
}

object StringUtils {
    @JvmStatic
    fun replace(value: String, oldValue: String, newValue: String): String = value.replace(oldValue, newValue)

    @JvmStatic
    fun startsWith(value: String, prefix: String, ignoreCase: Boolean): Boolean = value.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun toDoubleOrNull(value: String): Double? = value.toDoubleOrNull()
}

object MathUtils {
    /** The capacity a hash map needs for [expectedSize] entries, as Kotlin's mapCapacity. */
    @JvmStatic
    fun mapCapacity(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl 30) -> ((expectedSize / 0.75f) + 1.0f).toInt()
        else -> Int.MAX_VALUE
    }
}

/** A key and its value; kind 1 marks a pair made of one value twice. */
class ValuePair(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte) {
    constructor(first: Any?, second: Any?) : this(first, second, 0)

    override fun toString() = "($first, $second)"
}

object MapUtils {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <K, V> toMap(pairs: Iterable<*>): Map<K, V> {
        val map = LinkedHashMap<Any?, Any?>()
        for (pair in pairs) {
            when (pair) {
                is ValuePair -> map[pair.first] = pair.second
                is Pair<*, *> -> map[pair.first] = pair.second
                is JsonPair -> map[pair.first] = pair.second
            }
        }
        return map as Map<K, V>
    }

    @JvmStatic
    fun ofPairs(vararg pairs: Pair<*, *>): Map<Any?, Any?> = mapOf(*pairs)
}

/** StringUtils' matching calls, under the name the phone normalizer uses. */
object StringMatching {
    @JvmStatic
    fun replace(value: String, oldValue: String, newValue: String): String = StringUtils.replace(value, oldValue, newValue)

    @JvmStatic
    fun startsWith(value: String, prefix: String, ignoreCase: Boolean): Boolean = StringUtils.startsWith(value, prefix, ignoreCase)
}

/** StringExtensions' trimming and testing calls, under the name the phone normalizer uses. */
object StringOps {
    @JvmStatic
    fun trim(value: CharSequence): CharSequence = StringExtensions.trim(value)

    @JvmStatic
    fun removePrefix(value: String, prefix: CharSequence): String = StringExtensions.removePrefix(value, prefix)

    @JvmStatic
    fun drop(count: Int, value: String): String = StringExtensions.drop(count, value)

    @JvmStatic
    fun isBlank(value: CharSequence): Boolean = StringExtensions.isBlank(value)

    @JvmStatic
    fun replace(value: String, oldValue: String, newValue: String): String = StringMatching.replace(value, oldValue, newValue)

    @JvmStatic
    fun startsWith(value: String, prefix: String, ignoreCase: Boolean): Boolean = StringMatching.startsWith(value, prefix, ignoreCase)
}
