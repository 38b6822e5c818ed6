package unnamed

import android.accounts.Account
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentFields
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/*
 * The records ParcelableTypeCreator builds whose classes no served package lets the app's code build: Play
 * services' newer or package-private parcels, fragment's package-private saved states and views' saved states.
 * Each holds the fields its creator kind reads, through the constructor the kind calls.
 */

/** Play services' API metadata (kind 0): its compliance options and a flag, after the parcel's marker. */
class DelegateParcelable(@JvmField val nested: NestedParcelable?, @JvmField val flag: Boolean) {
    companion object {
        /** The metadata of a parcel written without the marker. */
        @JvmField
        val EMPTY = DelegateParcelable(null, false)
    }
}

/** Play services' compliance options, as API metadata carries them (the build's `ParcelableFlagItem`). */
interface NestedParcelable : Parcelable {
    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<NestedParcelable> = ParcelableFlagItem.CREATOR as Parcelable.Creator<NestedParcelable>
    }
}

/** A view's saved state with a flag kept as a byte after the base state (kind 2). */
class BooleanFlagParcel(parcel: Parcel) : View.BaseSavedState(parcel) {
    @JvmField
    var flag = false

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeByte(if (flag) 1 else 0)
    }
}

/** A scrolling view's saved state: its scroll position after the base state (kind 9). */
class IntValueParcel(parcel: Parcel) : View.BaseSavedState(parcel) {
    @JvmField
    var value = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(value)
    }
}

/** fragment's saved back stack (kind 4): the unique ids of its fragments and its transactions' saved states. */
class ListItemRecord(parcel: Parcel) {
    @JvmField
    val fragments: List<String>? = parcel.createStringArrayList()

    @JvmField
    val transactions: List<BackStackState>? = parcel.createTypedArrayList(BackStackState.CREATOR)

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = ParcelableTypeCreator(4) as Parcelable.Creator<ListItemRecord>
    }
}

/** A fragment launched for a result (kind 5): its unique id and request code. */
class StringIntRecord {
    @JvmField
    var text: String? = null

    @JvmField
    var count = 0

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = ParcelableTypeCreator(5) as Parcelable.Creator<StringIntRecord>
    }
}

/**
 * fragment's saved manager state (kind 6): the active and added fragments, the back stack, its index, the
 * primary navigation fragment, the saved back stacks by name and the fragments launched for a result.
 */
class CompositeResponse {
    @JvmField
    var keys: ArrayList<String>? = null

    @JvmField
    var tags: ArrayList<String>? = null

    @JvmField
    var stacks: Array<BackStackState>? = null

    @JvmField
    var code = 0

    @JvmField
    var message: String? = null

    @JvmField
    var labels: ArrayList<String>? = null

    @JvmField
    var items: ArrayList<ListItemRecord>? = null

    @JvmField
    var entries: ArrayList<StringIntRecord>? = null
}

/** A fragment's saved state (kind 7), read by fragment's own creator. */
class ParcelRecordA(parcel: Parcel) {
    @JvmField
    val state: Parcelable = FragmentFields.readFragmentState(parcel)
}

/** A parcel record of kind 15: its constructor is handed the parcel. */
class ParcelRecordB(parcel: Parcel)

/** An authorization result (kind 17): its version, the connection result's code and the intent to resolve it. */
class IntentIntPair(@JvmField val version: Int, @JvmField val resultCode: Int, @JvmField val intent: android.content.Intent?)

/** A record of kind 19: a number, a text, a long, a second number and a flag (fields 1 to 5). */
class LongStringRecord(
    @JvmField val number: Int,
    @JvmField val text: String?,
    @JvmField val size: Long,
    @JvmField val second: Int,
    @JvmField val flag: Boolean,
)

/** A sign-in response (kind 21): its version, the connection result and the account resolution. */
class AccountStatusRecord(@JvmField val version: Int, @JvmField val status: PendingIntentStatus?, @JvmField val binderState: BinderStateRecord?)

/** An account resolution request (kind 23): its version, the account, the session id and the signed-in account. */
class AccountRecord(
    @JvmField val version: Int,
    @JvmField val account: Account?,
    @JvmField val sessionId: Int,
    @JvmField val signInAccount: GoogleSignInAccount?,
)

/**
 * An account resolution's response (kind 24): its version, the account accessor's binder, the connection result,
 * whether to save the default account and whether it came from cross-client auth.
 */
class BinderStateRecord(
    @JvmField val version: Int,
    @JvmField val binder: IBinder?,
    @JvmField val status: PendingIntentStatus?,
    @JvmField val saveDefaultAccount: Boolean,
    @JvmField val fromCrossClientAuth: Boolean,
) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ParcelableTypeCreator(24)
    }
}

/** A safe parcel that can't be read as written: its message names the fault. */
class ParcelParseException(message: String, parcel: Parcel) :
    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException(message, parcel)
