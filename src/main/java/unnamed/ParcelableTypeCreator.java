/*
 * Rebuilds one of 30 parcelable record kinds from a Parcel, picking the kind by the type byte
 * fixed at construction; createFromParcel and newArray switch on that same byte, and every value
 * other than 0 to 28 lands in the default kind. Some kinds are read flat, as values in a fixed
 * order that must match how they were written. The others are read field by field between
 * ParcelReader.beginObject and finishObject, where each header's low 16 bits name the field,
 * unknown ids are skipped and fields that never appear keep their defaults. A few locals declared
 * before the switch are shared by several kinds.
 */
package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.compose.runtime.ParcelableSnapshotMutableLongState;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInAccounts;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;
import java.util.Objects;

public final class ParcelableTypeCreator implements Parcelable.Creator {

    /**
     * Shared creator for kind 0, which reads a marker-checked DelegateParcelable.
     */
    public static final ParcelableTypeCreator ZERO_CREATOR = new ParcelableTypeCreator((byte) 0);

    /**
     * Index into both switches; a kind number must map to the same class in createFromParcel and
     * newArray, or arrays built for a kind would not hold the objects that kind creates.
     */
    public final byte type;

    public ParcelableTypeCreator(byte type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        byte type = this.type;
        // Shared int slot: kind 0 keeps its boolean here as 1 or 0, and kinds 16, 17, 21 and 23
        // keep their field-1 int here, defaulting to 0 when that field is absent.
        int value = 0;
        // These locals are filled only by the kinds that read them (account in 23, status in 21,
        // bundle in 14, nested in 0, intent in 1, 17 and 25) and stay null otherwise.
        Account account = null;
        PendingIntentStatus status = null;
        Bundle bundle = null;
        NestedParcelable nested = null;
        Intent intent = null;
        switch (type) {
            case 0: {
                int position2 = parcel.dataPosition();
                // Without the expected header marker the empty instance is used. Its writer leaves
                // out the presence int before it too, so the position goes back over that int as
                // well, which the caller read as this object's presence.
                if (parcel.readInt() != -204102970) {
                    parcel.setDataPosition(position2 - 4);
                    return DelegateParcelable.EMPTY;
                }
                // The returned value serves as the end offset of this object's fields; the loop
                // reads headers until the read position reaches it.
                int fieldSize3 = ParcelReader.beginObject(parcel);
                while (parcel.dataPosition() < fieldSize3) {
                    int header = parcel.readInt();
                    // Narrowing an int to char keeps its low 16 bits, so a header of 0x00040002 is
                    // field 2; the full header still goes to the field reader.
                    char id = (char) header;
                    if (id == 1) {
                        // Field 1 is a nested parcelable read with NestedParcelable's creator; it
                        // stays null when absent.
                        nested = (NestedParcelable) ParcelReader.readParcelable(parcel, header, NestedParcelable.CREATOR);
                    } else if (id == 2) {
                        // The boolean is parked in the shared int as 1 or 0 and turned back into a
                        // boolean when the object is built.
                        value = ParcelReader.readBoolean(parcel, header) ? 1 : 0;
                    } else {
                        // Any other id is skipped by its header, so data carrying extra fields
                        // still parses and keeps the known ones.
                        ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.finishObject(parcel, fieldSize3);
                // Missing fields give a null nested value and a false flag.
                return new DelegateParcelable(nested, value != 0);
            }
            case 1: {
                // Flat layout: result code first, then an int that is nonzero only when an Intent
                // follows; with zero the Intent stays null.
                int readInt = parcel.readInt();
                if (parcel.readInt() != 0) {
                    intent = (Intent) Intent.CREATOR.createFromParcel(parcel);
                }
                ActivityResult intentResult = new ActivityResult(readInt, intent);
                return intentResult;
            }
            case 2: {
                // The constructor reads its own leading part of the parcel, and only after that
                // the trailing byte sets the flag, any nonzero value meaning true.
                BooleanFlagParcel booleanFlagParcel = new BooleanFlagParcel(parcel);
                booleanFlagParcel.flag = parcel.readByte() != 0;
                return booleanFlagParcel;
            }
            case 3:
                // Reads itself in its constructor from the current position, as does the next
                // kind.
                return new BackStackState(parcel);
            case 4:
                return new ListItemRecord(parcel);
            case 5: {
                StringIntRecord stringIntRecord = new StringIntRecord();
                // Text then count; the writer must put them in this order.
                stringIntRecord.text = parcel.readString();
                stringIntRecord.count = parcel.readInt();
                return stringIntRecord;
            }
            case 6: {
                CompositeResponse compositeResponse = new CompositeResponse();
                // The preset message and empty lists never survive, since every field is
                // reassigned from the parcel below.
                compositeResponse.message = null;
                compositeResponse.labels = new ArrayList();
                compositeResponse.items = new ArrayList();
                // Fixed read order: keys, tags, stacks, code, message, labels, items, entries; one
                // slip shifts every later read.
                compositeResponse.keys = parcel.createStringArrayList();
                compositeResponse.tags = parcel.createStringArrayList();
                // createTypedArray uses BackStackState's creator for the array and each element,
                // and returns null for an array written as null.
                compositeResponse.stacks = (BackStackState[]) parcel.createTypedArray(BackStackState.CREATOR);
                compositeResponse.code = parcel.readInt();
                compositeResponse.message = parcel.readString();
                compositeResponse.labels = parcel.createStringArrayList();
                // Typed lists are read with their classes' creators; createTypedArrayList also
                // returns null for a list written as null.
                compositeResponse.items = parcel.createTypedArrayList(ListItemRecord.CREATOR);
                compositeResponse.entries = parcel.createTypedArrayList(StringIntRecord.CREATOR);
                return compositeResponse;
            }
            case 7:
                return new ParcelRecordA(parcel);
            case 8: {
                // Read with IntentSender's class loader and required non-null; a missing sender
                // throws NullPointerException before any more of the parcel is read.
                Parcelable readParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                Objects.requireNonNull(readParcelable);
                // Java evaluates arguments left to right, so the fill-in Intent is read before the
                // two ints, and the first int read becomes the first int argument.
                return new IntentSenderRequest((IntentSender) readParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            }
            case 9: {
                IntValueParcel intValueParcel = new IntValueParcel(parcel);
                // Same pattern as the flag parcel: constructor part first, trailing int last.
                intValueParcel.value = parcel.readInt();
                return intValueParcel;
            }
            case 10:
                // Hands the parcel to ParcelImpl's own creator.
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 11:
                // Each snapshot-state kind holds one primitive read flat: float here, int and long
                // in the next two kinds.
                return new ParcelableSnapshotMutableFloatState(parcel.readFloat());
            case 12:
                return new ParcelableSnapshotMutableIntState(parcel.readInt());
            case 13:
                return new ParcelableSnapshotMutableLongState(parcel.readLong());
            case 14: {
                // Only field 2, a Bundle, is kept; every other id is skipped, and without field 2
                // the holder gets null.
                int fieldSize4 = ParcelReader.beginObject(parcel);
                while (parcel.dataPosition() < fieldSize4) {
                    int header2 = parcel.readInt();
                    if ((char) header2 != 2) {
                        ParcelReader.skipUnknownField(parcel, header2);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, header2);
                    }
                }
                ParcelReader.finishObject(parcel, fieldSize4);
                return new BundleHolder(bundle);
            }
            case 15:
                return new ParcelRecordB(parcel);
            case 16: {
                int fieldSize5 = ParcelReader.beginObject(parcel);
                ArrayList list = null;
                while (parcel.dataPosition() < fieldSize5) {
                    int header3 = parcel.readInt();
                    char id2 = (char) header3;
                    if (id2 == 1) {
                        value = ParcelReader.readIntField(parcel, header3);
                    } else if (id2 != 2) {
                        ParcelReader.skipUnknownField(parcel, header3);
                    } else {
                        // Field 2 is a list whose byte size comes from the header. Size 0 means a
                        // null list with no payload. Otherwise the list is read and the position
                        // forced to field start plus size, so the next header lines up even if the
                        // list read stopped short: start 100 and size 40 put the next read at 140.
                        int fieldSize = ParcelReader.readFieldSize(parcel, header3);
                        int dataPosition = parcel.dataPosition();
                        if (fieldSize == 0) {
                            list = null;
                            continue;
                        }
                        list = parcel.createTypedArrayList(MethodInvocation.CREATOR);
                        parcel.setDataPosition(dataPosition + fieldSize);
                    }
                }
                ParcelReader.finishObject(parcel, fieldSize5);
                // Field 1 gives the first argument, 0 when absent; the list stays null when field
                // 2 is absent or sized 0.
                return new TelemetryData(value, list);
            }
            case 17: {
                int fieldSize6 = ParcelReader.beginObject(parcel);
                // Holds field 2's int, 0 if absent.
                int position = 0;
                while (parcel.dataPosition() < fieldSize6) {
                    int header4 = parcel.readInt();
                    char id3 = (char) header4;
                    if (id3 == 1) {
                        value = ParcelReader.readIntField(parcel, header4);
                    } else if (id3 == 2) {
                        position = ParcelReader.readIntField(parcel, header4);
                    } else if (id3 != 3) {
                        ParcelReader.skipUnknownField(parcel, header4);
                    } else {
                        // Field 3 is an Intent read with Intent.CREATOR; it stays null when
                        // absent.
                        intent = (Intent) ParcelReader.readParcelable(parcel, header4, Intent.CREATOR);
                    }
                }
                ParcelReader.finishObject(parcel, fieldSize6);
                // Field 1, field 2 and the Intent go to the constructor in that order; missing
                // ints give 0.
                return new IntentIntPair(value, position, intent);
            }
            case 18: {
                int fieldSize7 = ParcelReader.beginObject(parcel);
                // Field 1 has no case here, so it is skipped like any unknown id; ids 2 to 12 fill
                // the locals below.
                long longValue = 0L;
                String string1 = null;
                String string2 = null;
                String string3 = null;
                String string4 = null;
                Uri uri = null;
                String string5 = null;
                String string6 = null;
                ArrayList scopes = null;
                String string7 = null;
                String string8 = null;
                while (parcel.dataPosition() < fieldSize7) {
                    int header5 = parcel.readInt();
                    switch ((char) header5) {
                        case 2:
                            string1 = ParcelReader.readStringField(parcel, header5);
                            continue;
                        case 3:
                            string2 = ParcelReader.readStringField(parcel, header5);
                            continue;
                        case 4:
                            string3 = ParcelReader.readStringField(parcel, header5);
                            continue;
                        case 5:
                            string4 = ParcelReader.readStringField(parcel, header5);
                            continue;
                        case 6:
                            // Field 6 is a Uri read with Uri's creator.
                            uri = (Uri) ParcelReader.readParcelable(parcel, header5, Uri.CREATOR);
                            continue;
                        case 7:
                            string5 = ParcelReader.readStringField(parcel, header5);
                            continue;
                        case 8:
                            // The header is checked against 8 bytes before the long is read
                            // straight from the parcel.
                            ParcelReader.validateFieldSize(parcel, header5, 8);
                            longValue = parcel.readLong();
                            continue;
                        case 9:
                            string6 = ParcelReader.readStringField(parcel, header5);
                            continue;
                        case 10: {
                            int fieldSize = ParcelReader.readFieldSize(parcel, header5);
                            int dataPosition2 = parcel.dataPosition();
                            if (fieldSize == 0) {
                                scopes = null;
                                continue;
                            }
                            // Same sized-list pattern as kind 16: size 0 gives null, otherwise the
                            // Scope list is read and the position set to field start plus size.
                            scopes = parcel.createTypedArrayList(Scope.CREATOR);
                            parcel.setDataPosition(dataPosition2 + fieldSize);
                            continue;
                        }
                        case 11:
                            string7 = ParcelReader.readStringField(parcel, header5);
                            continue;
                        case 12:
                            string8 = ParcelReader.readStringField(parcel, header5);
                            continue;
                        default:
                            ParcelReader.skipUnknownField(parcel, header5);
                            continue;
                    }
                }
                ParcelReader.finishObject(parcel, fieldSize7);
                // Arguments follow field ids 2 through 12 in order, with the long from field 8
                // between fields 7 and 9.
                return GoogleSignInAccounts.create(string1, string2, string3, string4, uri, string5, longValue, string6, scopes, string7, string8);
            }
            case 19: {
                int fieldSize8 = ParcelReader.beginObject(parcel);
                // Long from field 3, checked against 8 bytes like the other longs.
                long size = 0L;
                int intValue = 0;
                int intValue2 = 0;
                boolean flag = false;
                String string = null;
                while (parcel.dataPosition() < fieldSize8) {
                    int header6 = parcel.readInt();
                    char id4 = (char) header6;
                    if (id4 == 1) {
                        intValue = ParcelReader.readIntField(parcel, header6);
                    } else if (id4 == 2) {
                        string = ParcelReader.readStringField(parcel, header6);
                    } else if (id4 == 3) {
                        ParcelReader.validateFieldSize(parcel, header6, 8);
                        size = parcel.readLong();
                    } else if (id4 == 4) {
                        intValue2 = ParcelReader.readIntField(parcel, header6);
                    } else if (id4 != 5) {
                        ParcelReader.skipUnknownField(parcel, header6);
                    } else {
                        flag = ParcelReader.readBoolean(parcel, header6);
                    }
                }
                ParcelReader.finishObject(parcel, fieldSize8);
                // Constructor order is field ids 1 to 5: int, string, long, int, boolean; absent
                // fields give 0, null, 0, 0 and false.
                return new LongStringRecord(intValue, string, size, intValue2, flag);
            }
            case 20: {
                int fieldSize9 = ParcelReader.beginObject(parcel);
                // Field 1 is a string list read with the sized-list pattern; field 2 is a single
                // string.
                ArrayList<String> list = null;
                String string = null;
                while (parcel.dataPosition() < fieldSize9) {
                    int header7 = parcel.readInt();
                    char id5 = (char) header7;
                    if (id5 == 2) {
                        string = ParcelReader.readStringField(parcel, header7);
                    } else if (id5 != 1) {
                        ParcelReader.skipUnknownField(parcel, header7);
                    } else {
                        int fieldSize = ParcelReader.readFieldSize(parcel, header7);
                        int dataPosition3 = parcel.dataPosition();
                        if (fieldSize == 0) {
                            list = null;
                            continue;
                        }
                        list = parcel.createStringArrayList();
                        parcel.setDataPosition(dataPosition3 + fieldSize);
                    }
                }
                ParcelReader.finishObject(parcel, fieldSize9);
                // String list first, then the string, the reverse of their field ids.
                return new zag(list, string);
            }
            case 21: {
                int fieldSize10 = ParcelReader.beginObject(parcel);
                // Field 3 is a nested BinderStateRecord; field 2 fills the shared status local
                // with a PendingIntentStatus.
                BinderStateRecord binderState = null;
                while (parcel.dataPosition() < fieldSize10) {
                    int header8 = parcel.readInt();
                    char id6 = (char) header8;
                    if (id6 == 1) {
                        value = ParcelReader.readIntField(parcel, header8);
                    } else if (id6 == 2) {
                        status = (PendingIntentStatus) ParcelReader.readParcelable(parcel, header8, PendingIntentStatus.CREATOR);
                    } else if (id6 != 3) {
                        ParcelReader.skipUnknownField(parcel, header8);
                    } else {
                        binderState = (BinderStateRecord) ParcelReader.readParcelable(parcel, header8, BinderStateRecord.CREATOR);
                    }
                }
                ParcelReader.finishObject(parcel, fieldSize10);
                // Missing fields give 0 and two nulls.
                return new AccountStatusRecord(value, status, binderState);
            }
            case 22: {
                int fieldSize11 = ParcelReader.beginObject(parcel);
                long field4 = 0L;
                long field5 = 0L;
                // Field 9 defaults to -1 rather than 0, so data without field 9 builds the
                // invocation with -1 there.
                int field9 = -1;
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field8 = 0;
                String field6 = null;
                String field7 = null;
                while (parcel.dataPosition() < fieldSize11) {
                    int header9 = parcel.readInt();
                    switch ((char) header9) {
                        case 1:
                            field1 = ParcelReader.readIntField(parcel, header9);
                            continue;
                        case 2:
                            field2 = ParcelReader.readIntField(parcel, header9);
                            continue;
                        case 3:
                            field3 = ParcelReader.readIntField(parcel, header9);
                            continue;
                        case 4:
                            // Both longs, fields 4 and 5, are checked against 8 bytes before
                            // reading.
                            ParcelReader.validateFieldSize(parcel, header9, 8);
                            field4 = parcel.readLong();
                            continue;
                        case 5:
                            ParcelReader.validateFieldSize(parcel, header9, 8);
                            field5 = parcel.readLong();
                            continue;
                        case 6:
                            field6 = ParcelReader.readStringField(parcel, header9);
                            continue;
                        case 7:
                            field7 = ParcelReader.readStringField(parcel, header9);
                            continue;
                        case 8:
                            field8 = ParcelReader.readIntField(parcel, header9);
                            continue;
                        case 9:
                            field9 = ParcelReader.readIntField(parcel, header9);
                            continue;
                        default:
                            ParcelReader.skipUnknownField(parcel, header9);
                            continue;
                    }
                }
                ParcelReader.finishObject(parcel, fieldSize11);
                // Arguments run in field-id order 1 to 9.
                return new MethodInvocation(field1, field2, field3, field4, field5, field6, field7, field8, field9);
            }
            case 23: {
                int fieldSize12 = ParcelReader.beginObject(parcel);
                int intValue = 0;
                GoogleSignInAccount signInAccount = null;
                while (parcel.dataPosition() < fieldSize12) {
                    int header10 = parcel.readInt();
                    char id7 = (char) header10;
                    if (id7 == 1) {
                        value = ParcelReader.readIntField(parcel, header10);
                    } else if (id7 == 2) {
                        // Field 2 is an Account kept in the shared account local; field 4 below is
                        // a nested GoogleSignInAccount.
                        account = (Account) ParcelReader.readParcelable(parcel, header10, Account.CREATOR);
                    } else if (id7 == 3) {
                        intValue = ParcelReader.readIntField(parcel, header10);
                    } else if (id7 != 4) {
                        ParcelReader.skipUnknownField(parcel, header10);
                    } else {
                        signInAccount = (GoogleSignInAccount) ParcelReader.readParcelable(parcel, header10, GoogleSignInAccount.CREATOR);
                    }
                }
                ParcelReader.finishObject(parcel, fieldSize12);
                // Field 1 int, Account, field 3 int, sign-in account; absent ones give 0 or null.
                return new AccountRecord(value, account, intValue, signInAccount);
            }
            case 24: {
                int fieldSize13 = ParcelReader.beginObject(parcel);
                int intValue = 0;
                boolean flag = false;
                boolean flag2 = false;
                IBinder binder = null;
                PendingIntentStatus status2 = null;
                while (parcel.dataPosition() < fieldSize13) {
                    int header11 = parcel.readInt();
                    char id8 = (char) header11;
                    if (id8 == 1) {
                        intValue = ParcelReader.readIntField(parcel, header11);
                    } else if (id8 == 2) {
                        // Field 2 is a binder in a sized field: size 0 leaves it null; otherwise
                        // readStrongBinder takes it and the position jumps to field start plus
                        // size.
                        int fieldSize = ParcelReader.readFieldSize(parcel, header11);
                        int dataPosition4 = parcel.dataPosition();
                        if (fieldSize == 0) {
                            binder = null;
                            continue;
                        }
                        binder = parcel.readStrongBinder();
                        parcel.setDataPosition(dataPosition4 + fieldSize);
                    } else if (id8 == 3) {
                        status2 = (PendingIntentStatus) ParcelReader.readParcelable(parcel, header11, PendingIntentStatus.CREATOR);
                    } else if (id8 == 4) {
                        flag = ParcelReader.readBoolean(parcel, header11);
                    } else if (id8 != 5) {
                        ParcelReader.skipUnknownField(parcel, header11);
                    } else {
                        flag2 = ParcelReader.readBoolean(parcel, header11);
                    }
                }
                ParcelReader.finishObject(parcel, fieldSize13);
                // flag comes from field 4 and flag2 from field 5, in that argument order.
                return new BinderStateRecord(intValue, binder, status2, flag, flag2);
            }
            case 25: {
                int fieldSize14 = ParcelReader.beginObject(parcel);
                while (parcel.dataPosition() < fieldSize14) {
                    int header12 = parcel.readInt();
                    if ((char) header12 != 1) {
                        ParcelReader.skipUnknownField(parcel, header12);
                    } else {
                        // Only field 1, an Intent, is kept; without it the message wraps null.
                        intent = (Intent) ParcelReader.readParcelable(parcel, header12, Intent.CREATOR);
                    }
                }
                ParcelReader.finishObject(parcel, fieldSize14);
                return new CloudMessage(intent);
            }
            case 26: {
                int fieldSize15 = ParcelReader.beginObject(parcel);
                int intValue = 0;
                int intValue2 = 0;
                PendingIntent pendingIntent = null;
                String string = null;
                Integer integer = null;
                while (parcel.dataPosition() < fieldSize15) {
                    int header13 = parcel.readInt();
                    char id9 = (char) header13;
                    if (id9 == 1) {
                        intValue = ParcelReader.readIntField(parcel, header13);
                    } else if (id9 == 2) {
                        intValue2 = ParcelReader.readIntField(parcel, header13);
                    } else if (id9 == 3) {
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header13, PendingIntent.CREATOR);
                    } else if (id9 == 4) {
                        string = ParcelReader.readStringField(parcel, header13);
                    } else if (id9 != 5) {
                        ParcelReader.skipUnknownField(parcel, header13);
                    } else {
                        // Field 5 is an optional int: size 0 gives null, and any size but 4
                        // throws. For size 6 the message reads "Expected size 4 got 6 (0x6)".
                        int fieldSize = ParcelReader.readFieldSize(parcel, header13);
                        if (fieldSize == 0) {
                            integer = null;
                        } else {
                            if (fieldSize != 4) {
                                String hexString = Integer.toHexString(fieldSize);
                                throw new ParcelParseException(new StringBuilder(String.valueOf(hexString).length() + 18 + String.valueOf(fieldSize).length()).append("Expected size ").append(4).append(" got ").append(fieldSize).append(" (0x").append(hexString).append(")").toString(), parcel);
                            }
                            // The int is boxed into the Integer, so a present field holding 0
                            // differs from an absent one.
                            integer = parcel.readInt();
                        }
                    }
                }
                ParcelReader.finishObject(parcel, fieldSize15);
                // Arguments in field order 1 to 5; PendingIntent and string stay null when absent.
                return new PendingIntentStatus(intValue, intValue2, pendingIntent, string, integer);
            }
            case 27: {
                int fieldSize16 = ParcelReader.beginObject(parcel);
                int intValue = 0;
                boolean flag = false;
                boolean flag2 = false;
                int intValue2 = 0;
                int intValue3 = 0;
                while (parcel.dataPosition() < fieldSize16) {
                    int header14 = parcel.readInt();
                    char id10 = (char) header14;
                    if (id10 == 1) {
                        intValue = ParcelReader.readIntField(parcel, header14);
                    } else if (id10 == 2) {
                        flag = ParcelReader.readBoolean(parcel, header14);
                    } else if (id10 == 3) {
                        flag2 = ParcelReader.readBoolean(parcel, header14);
                    } else if (id10 == 4) {
                        intValue2 = ParcelReader.readIntField(parcel, header14);
                    } else if (id10 != 5) {
                        ParcelReader.skipUnknownField(parcel, header14);
                    } else {
                        intValue3 = ParcelReader.readIntField(parcel, header14);
                    }
                }
                ParcelReader.finishObject(parcel, fieldSize16);
                // Arguments in field-id order 1 to 5: int, two booleans, two ints; absent ones
                // give 0 and false.
                return new ClientIdentity(intValue, flag, flag2, intValue2, intValue3);
            }
            case 28:
                // Flat layout: a single strong binder and nothing else.
                return new zzd(parcel.readStrongBinder());
            default: {
                // Fallback for every other type value, including negatives and those above 28.
                int fieldSize17 = ParcelReader.beginObject(parcel);
                // Field 3's long defaults to -1 when absent, unlike the 0 default for longs in
                // kinds 18, 19 and 22.
                long longValue = -1L;
                int intValue = 0;
                boolean flag = false;
                String string = null;
                while (parcel.dataPosition() < fieldSize17) {
                    int header15 = parcel.readInt();
                    char id11 = (char) header15;
                    if (id11 == 1) {
                        string = ParcelReader.readStringField(parcel, header15);
                    } else if (id11 == 2) {
                        intValue = ParcelReader.readIntField(parcel, header15);
                    } else if (id11 == 3) {
                        ParcelReader.validateFieldSize(parcel, header15, 8);
                        longValue = parcel.readLong();
                    } else if (id11 != 4) {
                        ParcelReader.skipUnknownField(parcel, header15);
                    } else {
                        flag = ParcelReader.readBoolean(parcel, header15);
                    }
                }
                ParcelReader.finishObject(parcel, fieldSize17);
                // Constructor takes int, long, string, flag, which is field 2, 3, 1, 4 rather than
                // field-id order.
                return new LongStringFlagRecord(intValue, longValue, string, flag);
            }
        }
    }

    @Override
    public Object[] newArray(int i) {
        // i is the requested length; a negative i throws NegativeArraySizeException. Each case
        // must give the element class its kind creates in createFromParcel.
        switch (type) {
            case 0:
                return new DelegateParcelable[i];
            case 1:
                return new ActivityResult[i];
            case 2:
                return new BooleanFlagParcel[i];
            case 3:
                return new BackStackState[i];
            case 4:
                return new ListItemRecord[i];
            case 5:
                return new StringIntRecord[i];
            case 6:
                return new CompositeResponse[i];
            case 7:
                return new ParcelRecordA[i];
            case 8:
                return new IntentSenderRequest[i];
            case 9:
                return new IntValueParcel[i];
            case 10:
                return new ParcelImpl[i];
            case 11:
                return new ParcelableSnapshotMutableFloatState[i];
            case 12:
                return new ParcelableSnapshotMutableIntState[i];
            case 13:
                return new ParcelableSnapshotMutableLongState[i];
            case 14:
                return new BundleHolder[i];
            case 15:
                return new ParcelRecordB[i];
            case 16:
                return new TelemetryData[i];
            case 17:
                return new IntentIntPair[i];
            case 18:
                return new GoogleSignInAccount[i];
            case 19:
                return new LongStringRecord[i];
            case 20:
                return new zag[i];
            case 21:
                return new AccountStatusRecord[i];
            case 22:
                return new MethodInvocation[i];
            case 23:
                return new AccountRecord[i];
            case 24:
                return new BinderStateRecord[i];
            case 25:
                return new CloudMessage[i];
            case 26:
                return new PendingIntentStatus[i];
            case 27:
                return new ClientIdentity[i];
            case 28:
                return new zzd[i];
            default:
                // Matches the default in createFromParcel, so out-of-range types still pair
                // records with arrays of their class.
                return new LongStringFlagRecord[i];
        }
    }
}
