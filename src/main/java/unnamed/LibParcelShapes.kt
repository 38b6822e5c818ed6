/*
 * Defines Play services safe parcels that are each written as numbered fields inside an object
 * header. ParcelableFlagItem, ParcelBundle and AccountInfo write their own fields.
 * GetServiceRequest hands its writing to ParcelableCreators, and those four get their creators
 * from ParcelableCreators with a kind number. LongStringFlagRecord and ClientIdentity extend
 * library types and read themselves with their own creators. Each creator validates the header and
 * then reads headers in a loop until the end it returned, keeping known field ids and skipping the
 * rest.
 */
package unnamed

import android.accounts.Account
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.RootTelemetryConfiguration
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/*
 * Play services' safe parcels that ParcelableCreators reads: each written as fields numbered from 1 inside an
 * object header, in the order its creator kind reads them.
 */

/** A parcel of three numbers and a flag (fields 1 to 4). */
class ParcelableFlagItem(
    @JvmField val number: Int,
    @JvmField val second: Int,
    @JvmField val third: Int,
    @JvmField val enabled: Boolean,
) : NestedParcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // beginObjectHeader answers the header's start position, which finishObjectHeader needs to
        // fill in the object's length. The two calls must bracket every field write, or a reader
        // cannot find the end of the object.
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        // The field ids 1 to 4 are what a reader matches on, so renumbering them changes how
        // existing parcels read back.
        SafeParcelWriter.writeInt(parcel, 1, number)
        SafeParcelWriter.writeInt(parcel, 2, second)
        SafeParcelWriter.writeInt(parcel, 3, third)
        SafeParcelWriter.writeBoolean(parcel, 4, enabled)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ParcelableCreators(0)
    }
}

/** A feature a service offers: its name, old version and version. */
class LongStringFlagRecord(name: String, oldVersion: Int, version: Long) : Feature(name, oldVersion, version) {
    /**
     * The primary constructor and the creator below never set this field, so it stays false unless
     * the four-argument constructor is used.
     */
    @JvmField
    var flag = false

    /** A feature as ParcelableTypeCreator's default kind reads it, with the flag of its field 4. */
    constructor(oldVersion: Int, version: Long, name: String?, flag: Boolean) : this(name ?: "", oldVersion, version) {
        // This runs after the primary constructor, so a null name has already become an empty
        // string by the time the flag is stored.
        this.flag = flag
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LongStringFlagRecord> {
            override fun createFromParcel(parcel: Parcel): LongStringFlagRecord {
                // validateObjectHeader answers the position where this object's fields end, and
                // the loop stops there.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var name = ""
                var oldVersion = 0
                // These starting values are what a parcel gets when it lacks a field. For example,
                // a parcel carrying only field 1 yields oldVersion 0 and version -1.
                var version = -1L
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    // Any id other than 1 to 3 is skipped by its header's size, so a parcel that
                    // also carries a field 4 still reads, with that field dropped.
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> name = SafeParcelReader.createString(parcel, header)
                        2 -> oldVersion = SafeParcelReader.readInt(parcel, header)
                        3 -> version = SafeParcelReader.readLong(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // After the loop the position must equal the end that validateObjectHeader
                // answered. A field that read past it makes ensureAtEnd throw instead of answering
                // a record.
                SafeParcelReader.ensureAtEnd(parcel, end)
                return LongStringFlagRecord(name, oldVersion, version)
            }

            override fun newArray(size: Int): Array<LongStringFlagRecord?> = arrayOfNulls(size)
        }
    }
}

/** The root telemetry settings of a client: version, the two telemetry switches, batch period and size. */
class ClientIdentity(version: Int, invocationTelemetry: Boolean, timingTelemetry: Boolean, batchPeriodMillis: Int, maxInBatch: Int) :
    RootTelemetryConfiguration(version, invocationTelemetry, timingTelemetry, batchPeriodMillis, maxInBatch) {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClientIdentity> {
            override fun createFromParcel(parcel: Parcel): ClientIdentity {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                // Fields missing from the parcel stay at these values: 0 for the numbers and false
                // for both switches.
                var version = 0
                var invocationTelemetry = false
                var timingTelemetry = false
                var batchPeriodMillis = 0
                var maxInBatch = 0
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    // Ids 1 to 5 follow the constructor's parameter order, and any other id is
                    // skipped by its header's size.
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> version = SafeParcelReader.readInt(parcel, header)
                        2 -> invocationTelemetry = SafeParcelReader.readBoolean(parcel, header)
                        3 -> timingTelemetry = SafeParcelReader.readBoolean(parcel, header)
                        4 -> batchPeriodMillis = SafeParcelReader.readInt(parcel, header)
                        5 -> maxInBatch = SafeParcelReader.readInt(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return ClientIdentity(version, invocationTelemetry, timingTelemetry, batchPeriodMillis, maxInBatch)
            }

            override fun newArray(size: Int): Array<ClientIdentity?> = arrayOfNulls(size)
        }
    }
}

/** What a service answers a connection with: its extras, features, a count and telemetry (kind 3). */
class ParcelBundle : Parcelable {
    @JvmField
    var bundle: Bundle? = null

    @JvmField
    var records: Array<LongStringFlagRecord>? = null

    @JvmField
    var count = 0

    @JvmField
    var telemetry: RootTelemetry? = null

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        // The fields are written in the order bundle, records, count and telemetry as ids 1 to 4.
        // Only count goes through SafeParcelWriter directly.
        equalityUtils.writeBundle(parcel, 1, bundle)
        equalityUtils.writeTypedArray(parcel, 2, records, flags)
        SafeParcelWriter.writeInt(parcel, 3, count)
        equalityUtils.writeParcelable(parcel, 4, telemetry, flags)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ParcelableCreators(3)
    }
}

/** A client's request for a service binder (kind 5), written by `ParcelableCreators.writeGetServiceRequest`. */
class GetServiceRequest(
    @JvmField val version: Int,
    @JvmField val serviceId: Int,
    @JvmField val clientVersion: Int,
    @JvmField val callingPackage: String?,
    @JvmField val binder: IBinder?,
    @JvmField val scopes: Array<Scope>?,
    @JvmField val extras: Bundle?,
    @JvmField val account: Account?,
    @JvmField val defaultFeatures: Array<LongStringFlagRecord>?,
    @JvmField val apiFeatures: Array<LongStringFlagRecord>?,
    @JvmField val connectionless: Boolean,
    @JvmField val gcoreVersion: Int,
    @JvmField val attributionFlag: Boolean,
    @JvmField val attributionTag: String?,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Field ids and order for this request live entirely in
     * ParcelableCreators.writeGetServiceRequest, so any change to the fields must be made there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = ParcelableCreators.writeGetServiceRequest(this, parcel, flags)

    companion object {
        @JvmField
        val DEFAULT_SCOPES = arrayOf<Scope>()

        @JvmField
        val DEFAULT_FEATURES = arrayOf<LongStringFlagRecord>()

        @JvmField
        val CREATOR: Parcelable.Creator<*> = ParcelableCreators(5)
    }
}

/** An account's details: five texts, a number and a last text (fields 1 to 7; the creator's default kind). */
class AccountInfo(
    @JvmField val firstText: String?,
    @JvmField val secondText: String?,
    @JvmField val thirdText: String?,
    @JvmField val fourthText: String?,
    @JvmField val fifthText: String?,
    @JvmField val count: Int,
    @JvmField val lastText: String?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The seven fields are written in constructor order as ids 1 to 7. The texts go through
        // equalityUtils, and the number at id 6 goes through SafeParcelWriter.
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        equalityUtils.writeString(parcel, 1, firstText)
        equalityUtils.writeString(parcel, 2, secondText)
        equalityUtils.writeString(parcel, 3, thirdText)
        equalityUtils.writeString(parcel, 4, fourthText)
        equalityUtils.writeString(parcel, 5, fifthText)
        SafeParcelWriter.writeInt(parcel, 6, count)
        equalityUtils.writeString(parcel, 7, lastText)
        // Closing the header last, after field 7, gives the object's length the fields that
        // precede it.
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ParcelableCreators(6)
    }
}
