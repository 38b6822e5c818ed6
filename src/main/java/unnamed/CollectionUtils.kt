package unnamed

/** Kotlin's collection functions as the decompiled code calls them. */
object CollectionUtils {
    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default

    @JvmStatic
    fun <T> getFirstOrNull(items: List<T>): T? = items.firstOrNull()

    @JvmStatic
    fun <T> getFirst(items: List<T>): T = items.first()

    @JvmStatic
    fun <T> first(items: Iterable<T>): T = items.first()

    @JvmStatic
    fun <T> getOrNull(index: Int, items: List<T>): T? = items.getOrNull(index)

    @JvmStatic
    fun <T> elementOrNull(items: Iterable<T>): T? = items.firstOrNull()

    @JvmStatic
    fun <T> plus(first: Iterable<T>, second: Iterable<T>): ArrayList<T> = ArrayList<T>().apply { addAll(first); addAll(second) }

    @JvmStatic
    fun <T> sortedWith(items: Iterable<T>, comparator: Comparator<in T>): List<T> = items.sortedWith(comparator)

    /** Kotlin's joinToString with a separator; the mask stands for the defaults left out. */
    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, transform: ((Any?) -> CharSequence)?, defaults: Int): String =
        items.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform)
}

/**
 * A selection's classification as a text's context menu shows it: the text, the selection (a packed
 * range), the platform's classification and the icon of each action it shows one for; its companion
 * holds the app's object helpers.
 */
class ObjectUtils(
    @JvmField val text: CharSequence,
    @JvmField val selection: Long,
    @JvmField val classification: android.view.textclassifier.TextClassification,
    @JvmField val icons: List<android.graphics.drawable.Drawable?>,
) {
companion object {
    @JvmStatic
    fun getOrNull(node: SyncNode, key: Any?): SyncHandle? = node.handleFor(key)

    /** Drops the frames of [className] from the top of [throwable]'s stack trace. */
    @JvmStatic
    fun <T : Throwable> sanitizeStackTrace(throwable: T, className: String): T {
        val trace = throwable.stackTrace
        throwable.stackTrace = trace.dropWhile { it.className == className }.toTypedArray()
        return throwable
    }

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun equal(first: Any?, second: Any?): Boolean = first == second

    /** The value of the composition local [key] at [node]. */
    @JvmStatic
    fun readLocal(node: Any?, key: Any?): Any? = AppGlobals.readLocal(node, key)

    @JvmStatic
    fun compare(first: Int, second: Int): Int = first.compareTo(second)

    @JvmStatic
    fun compare(first: Long, second: Long): Int = first.compareTo(second)

    @JvmStatic
    fun compare(first: Float, second: Float): Int = first.compareTo(second)
}
}
