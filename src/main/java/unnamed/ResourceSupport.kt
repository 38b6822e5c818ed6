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

        /** A field saved under [storeKey] (SavedField), as the restart lambdas call it. */
        @JvmStatic
        fun field(storeKey: String, onDone: Action, modifier: ComposeModifier, enabled: Boolean, initialState: InitialState, content: ComposableBlock, composer: androidx.compose.runtime.Composer, changed: Int) =
            composer.realComposer().compose { SavedField(storeKey, onDone, modifier, enabled, initialState, content) }

        /** A JSON format with the settings [configure] sets on its builder. */
        @JvmStatic
        fun createSettings(configure: (Any?) -> Any?): kotlinx.serialization.json.Json = kotlinx.serialization.json.Json { configure(this) }

        /* Play services' safe-parcel reading: a field's header packs its id and size. */

        @JvmStatic
        fun validateObjectHeader(parcel: android.os.Parcel): Int = SafeParcels.validateObjectHeader(parcel)

        @JvmStatic
        fun skipUnknownField(parcel: android.os.Parcel, header: Int) = SafeParcels.skipUnknownField(parcel, header)

        @JvmStatic
        fun ensureAtEnd(parcel: android.os.Parcel, end: Int) = SafeParcels.ensureAtEnd(parcel, end)

        @JvmStatic
        fun readInt(parcel: android.os.Parcel, header: Int): Int = SafeParcels.readInt(parcel, header)

        @JvmStatic
        fun readBoolean(parcel: android.os.Parcel, header: Int): Boolean = SafeParcels.readBoolean(parcel, header)

        @JvmStatic
        fun readSize(parcel: android.os.Parcel, header: Int): Int = SafeParcels.readSize(parcel, header)

        @JvmStatic
        fun createString(parcel: android.os.Parcel, header: Int): String? = SafeParcels.createString(parcel, header)

        @JvmStatic
        fun createBundle(parcel: android.os.Parcel, header: Int): android.os.Bundle? = SafeParcels.createBundle(parcel, header)

        @JvmStatic
        fun <T : android.os.Parcelable> createParcelable(parcel: android.os.Parcel, header: Int, creator: android.os.Parcelable.Creator<T>): T? =
            SafeParcels.createParcelable(parcel, header, creator)

        @JvmStatic
        fun <T> createTypedArray(parcel: android.os.Parcel, header: Int, creator: android.os.Parcelable.Creator<T>): Array<T>? =
            SafeParcels.createTypedArray(parcel, header, creator)

        /* The same reads under the names ParcelableTypeCreator calls them by. */

        @JvmStatic
        fun beginObject(parcel: android.os.Parcel): Int = SafeParcels.validateObjectHeader(parcel)

        @JvmStatic
        fun finishObject(parcel: android.os.Parcel, end: Int) = SafeParcels.ensureAtEnd(parcel, end)

        @JvmStatic
        fun readIntField(parcel: android.os.Parcel, header: Int): Int = SafeParcels.readInt(parcel, header)

        @JvmStatic
        fun readStringField(parcel: android.os.Parcel, header: Int): String? = SafeParcels.createString(parcel, header)

        @JvmStatic
        fun readFieldSize(parcel: android.os.Parcel, header: Int): Int = SafeParcels.readSize(parcel, header)

        @JvmStatic
        fun readBundle(parcel: android.os.Parcel, header: Int): android.os.Bundle? = SafeParcels.createBundle(parcel, header)

        /** Checks that the field of [header] is [size] bytes long, as a fixed-size read needs. */
        @JvmStatic
        fun validateFieldSize(parcel: android.os.Parcel, header: Int, size: Int) {
            val fieldSize = SafeParcels.readSize(parcel, header)
            if (fieldSize != size) {
                throw com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException("Expected size $size got $fieldSize (0x${Integer.toHexString(fieldSize)})", parcel)
            }
        }

        /** The object [creator] reads from the field of [header], null for an empty field; reading goes on after the field. */
        @JvmStatic
        fun <T> readParcelable(parcel: android.os.Parcel, header: Int, creator: android.os.Parcelable.Creator<T>): T? {
            val size = SafeParcels.readSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) return null
            val value = creator.createFromParcel(parcel)
            parcel.setDataPosition(start + size)
            return value
        }
        /** The drawable resource [id] as a painter, loaded in the composition. */
        @JvmStatic
        fun painterResource(composer: androidx.compose.runtime.Composer, id: Int): ThemeAttributes =
            ThemeAttributes(composer.realComposer().compose { androidx.compose.ui.res.painterResource(id) })
    }
}

private typealias SafeParcels = com.google.android.gms.common.internal.safeparcel.SafeParcelReader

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
