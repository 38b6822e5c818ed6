@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package unnamed

import org.jetbrains.compose.resources.Qualifier
import org.jetbrains.compose.resources.ResourceItem

/*
 * The Compose-resources helpers the resource providers build entries with: the empty qualifier
 * set (a resource with no language, theme or density variant) under each name the providers use,
 * and setOf for an entry's one item.
 */

object EmptyQualifiers : Set<Qualifier> by emptySet()

object NoQualifiers : Set<Qualifier> by emptySet()

object EmptyQualifierSet : Set<Qualifier> by emptySet()

object ResourceRoot {
    @JvmField
    val ROOT: Set<Qualifier> = emptySet()
}

/** The empty qualifier set, under the name the shrinker gave Kotlin's empty set. */
object gz0 {
    @JvmField
    val a: Set<Qualifier> = emptySet()
}

/** A base with no state of its own (ParcelReaderSingleton is its one instance); its functions are static. */
open class ParcelReader {
    companion object {
        @JvmStatic
        fun S(item: ResourceItem): Set<ResourceItem> = setOf(item)

        @JvmStatic
        fun setOf(item: ResourceItem): Set<ResourceItem> = kotlin.collections.setOf(item)

        /** A JSON format with the settings [configure] sets on its builder. */
        @JvmStatic
        fun createSettings(configure: (Any?) -> Any?): kotlinx.serialization.json.Json = kotlinx.serialization.json.Json { configure(this) }

        /** The drawable resource [id] as a painter, loaded in the composition. */
        @JvmStatic
        fun painterResource(composer: androidx.compose.runtime.Composer, id: Int): ThemeAttributes =
            ThemeAttributes(composer.realComposer().compose { androidx.compose.ui.res.painterResource(id) })
    }
}

object FlowFactory {
    @JvmStatic
    fun itemsOf(item: ResourceItem): Set<ResourceItem> = setOf(item)

    @JvmStatic
    fun setOf(item: ResourceItem): Set<ResourceItem> = kotlin.collections.setOf(item)
}

/** The host of the default local providers; its providers take the default kind. */
class ProviderHost

object ProviderDefaults {
    @JvmField
    val DEFAULT: Any = Any()
}

/** The shared default value a provider gives. */
object DefaultValue

object Diagnostics {
    @JvmStatic
    fun report(message: String) {
        android.util.Log.w("Diagnostics", message)
    }
}

/** Thrown by a provider that must not be called. */
class IllegalCallError : IllegalStateException("Unexpected call to default provider")
