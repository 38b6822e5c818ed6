package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

public final class ParcelableCreators implements Parcelable.Creator
{
    public final byte type;

    public ParcelableCreators(final byte type) {
        this.type = type;
    }

    public static void writeGetServiceRequest(final GetServiceRequest request, final Parcel parcel, final int flags) {
        final int start = equalityUtils.beginObjectHeader(parcel, 20293);
        final int version = request.version;
        equalityUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        final int serviceId = request.serviceId;
        equalityUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(serviceId);
        final int clientVersion = request.clientVersion;
        equalityUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(clientVersion);
        equalityUtils.writeString(parcel, 4, request.callingPackage);
        final IBinder binder = request.binder;
        if (binder != null) {
            final int binderStart = equalityUtils.beginObjectHeader(parcel, 5);
            parcel.writeStrongBinder(binder);
            equalityUtils.finishObjectHeader(parcel, binderStart);
        }
        equalityUtils.writeTypedArray(parcel, 6, request.scopes, flags);
        equalityUtils.writeBundle(parcel, 7, request.extras);
        equalityUtils.writeParcelable(parcel, 8, request.account, flags);
        equalityUtils.writeTypedArray(parcel, 10, request.defaultFeatures, flags);
        equalityUtils.writeTypedArray(parcel, 11, request.apiFeatures, flags);
        final boolean connectionless = request.connectionless;
        equalityUtils.writeHeader(parcel, 12, 4);
        parcel.writeInt((int)(connectionless ? 1 : 0));
        final int gcoreVersion = request.gcoreVersion;
        equalityUtils.writeHeader(parcel, 13, 4);
        parcel.writeInt(gcoreVersion);
        final boolean attributionFlag = request.attributionFlag;
        equalityUtils.writeHeader(parcel, 14, 4);
        parcel.writeInt((int)(attributionFlag ? 1 : 0));
        equalityUtils.writeString(parcel, 15, request.attributionTag);
        equalityUtils.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        Bundle bundle = null;
        String text = null;
        int number = 0;
        switch (this.type) {
            case 0: {
                final int end = ParcelReader.validateObjectHeader(parcel);
                boolean enabled = true;
                int second = 0;
                int third = 0;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    final char field = (char)header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    ParcelReader.skipUnknownField(parcel, header);
                                }
                                else {
                                    enabled = ParcelReader.readBoolean(parcel, header);
                                }
                            }
                            else {
                                third = ParcelReader.readInt(parcel, header);
                            }
                        }
                        else {
                            second = ParcelReader.readInt(parcel, header);
                        }
                    }
                    else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ParcelableFlagItem(number, second, third, enabled);
            }
            case 1: {
                final int end = ParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    final char field = (char)header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            ParcelReader.skipUnknownField(parcel, header);
                        }
                        else {
                            text = ParcelReader.createString(parcel, header);
                        }
                    }
                    else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new Scope(text);
            }
            case 2: {
                final int end = ParcelReader.validateObjectHeader(parcel);
                ConnectionResult details = null;
                int statusCode = 0;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    final char field = (char)header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    ParcelReader.skipUnknownField(parcel, header);
                                }
                                else {
                                    details = (ConnectionResult)ParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                                }
                            }
                            else {
                                pendingIntent = (PendingIntent)ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            }
                        }
                        else {
                            text = ParcelReader.createString(parcel, header);
                        }
                    }
                    else {
                        statusCode = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return details != null ? new Status(details, text, statusCode) : new Status(statusCode, text, pendingIntent);
            }
            case 3: {
                final int end = ParcelReader.validateObjectHeader(parcel);
                RootTelemetry telemetry = null;
                int count = 0;
                LongStringFlagRecord[] records = null;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    final char field = (char)header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    ParcelReader.skipUnknownField(parcel, header);
                                }
                                else {
                                    telemetry = (RootTelemetry)ParcelReader.createParcelable(parcel, header, RootTelemetry.CREATOR);
                                }
                            }
                            else {
                                count = ParcelReader.readInt(parcel, header);
                            }
                        }
                        else {
                            records = (LongStringFlagRecord[])ParcelReader.createTypedArray(parcel, header, LongStringFlagRecord.CREATOR);
                        }
                    }
                    else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                final ParcelBundle parcelBundle = new ParcelBundle();
                parcelBundle.bundle = bundle;
                parcelBundle.records = records;
                parcelBundle.count = count;
                parcelBundle.telemetry = telemetry;
                return parcelBundle;
            }
            case 4: {
                final int end = ParcelReader.validateObjectHeader(parcel);
                ClientIdentity identity = null;
                int[] firstIds = null;
                int[] secondIds = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int limit = 0;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        case '\u0001': {
                            identity = (ClientIdentity)ParcelReader.createParcelable(parcel, header, ClientIdentity.CREATOR);
                            continue;
                        }
                        case '\u0002': {
                            firstFlag = ParcelReader.readBoolean(parcel, header);
                            continue;
                        }
                        case '\u0003': {
                            secondFlag = ParcelReader.readBoolean(parcel, header);
                            continue;
                        }
                        case '\u0004': {
                            final int size = ParcelReader.readSize(parcel, header);
                            final int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                firstIds = null;
                                continue;
                            }
                            firstIds = parcel.createIntArray();
                            parcel.setDataPosition(dataPosition + size);
                            continue;
                        }
                        case '\u0005': {
                            limit = ParcelReader.readInt(parcel, header);
                            continue;
                        }
                        case '\u0006': {
                            final int size = ParcelReader.readSize(parcel, header);
                            final int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                secondIds = null;
                                continue;
                            }
                            secondIds = parcel.createIntArray();
                            parcel.setDataPosition(dataPosition + size);
                            continue;
                        }
                        default: {
                            ParcelReader.skipUnknownField(parcel, header);
                            continue;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new RootTelemetry(identity, firstFlag, secondFlag, firstIds, limit, secondIds);
            }
            case 5: {
                final int end = ParcelReader.validateObjectHeader(parcel);
                Bundle extras = new Bundle();
                Scope[] scopes = GetServiceRequest.DEFAULT_SCOPES;
                LongStringFlagRecord[] defaultFeatures = GetServiceRequest.DEFAULT_FEATURES;
                LongStringFlagRecord[] apiFeatures = defaultFeatures;
                String callingPackage = null;
                IBinder binder = null;
                Account account = null;
                String attributionTag = null;
                int version = 0;
                int serviceId = 0;
                int clientVersion = 0;
                boolean connectionless = false;
                int gcoreVersion = 0;
                boolean attributionFlag = false;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        case '\u0001': {
                            version = ParcelReader.readInt(parcel, header);
                            continue;
                        }
                        case '\u0002': {
                            serviceId = ParcelReader.readInt(parcel, header);
                            continue;
                        }
                        case '\u0003': {
                            clientVersion = ParcelReader.readInt(parcel, header);
                            continue;
                        }
                        case '\u0004': {
                            callingPackage = ParcelReader.createString(parcel, header);
                            continue;
                        }
                        case '\u0005': {
                            final int size = ParcelReader.readSize(parcel, header);
                            final int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                binder = null;
                                continue;
                            }
                            binder = parcel.readStrongBinder();
                            parcel.setDataPosition(dataPosition + size);
                            continue;
                        }
                        case '\u0006': {
                            scopes = (Scope[])ParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                            continue;
                        }
                        case '\u0007': {
                            extras = ParcelReader.createBundle(parcel, header);
                            continue;
                        }
                        case '\b': {
                            account = (Account)ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            continue;
                        }
                        case '\n': {
                            defaultFeatures = (LongStringFlagRecord[])ParcelReader.createTypedArray(parcel, header, LongStringFlagRecord.CREATOR);
                            continue;
                        }
                        case '\u000b': {
                            apiFeatures = (LongStringFlagRecord[])ParcelReader.createTypedArray(parcel, header, LongStringFlagRecord.CREATOR);
                            continue;
                        }
                        case '\f': {
                            connectionless = ParcelReader.readBoolean(parcel, header);
                            continue;
                        }
                        case '\r': {
                            gcoreVersion = ParcelReader.readInt(parcel, header);
                            continue;
                        }
                        case '\u000e': {
                            attributionFlag = ParcelReader.readBoolean(parcel, header);
                            continue;
                        }
                        case '\u000f': {
                            attributionTag = ParcelReader.createString(parcel, header);
                            continue;
                        }
                        default: {
                            ParcelReader.skipUnknownField(parcel, header);
                            continue;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new GetServiceRequest(version, serviceId, clientVersion, callingPackage, binder, scopes, extras, account, defaultFeatures, apiFeatures, connectionless, gcoreVersion, attributionFlag, attributionTag);
            }
            default: {
                final int end = ParcelReader.validateObjectHeader(parcel);
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                String fourthText = null;
                String fifthText = null;
                String lastText = null;
                int count = 0;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        case '\u0001': {
                            firstText = ParcelReader.createString(parcel, header);
                            continue;
                        }
                        case '\u0002': {
                            secondText = ParcelReader.createString(parcel, header);
                            continue;
                        }
                        case '\u0003': {
                            thirdText = ParcelReader.createString(parcel, header);
                            continue;
                        }
                        case '\u0004': {
                            fourthText = ParcelReader.createString(parcel, header);
                            continue;
                        }
                        case '\u0005': {
                            fifthText = ParcelReader.createString(parcel, header);
                            continue;
                        }
                        case '\u0006': {
                            count = ParcelReader.readInt(parcel, header);
                            continue;
                        }
                        case '\u0007': {
                            lastText = ParcelReader.createString(parcel, header);
                            continue;
                        }
                        default: {
                            ParcelReader.skipUnknownField(parcel, header);
                            continue;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new AccountInfo(firstText, secondText, thirdText, fourthText, fifthText, count, lastText);
            }
        }
    }

    @Override
    public final Object[] newArray(final int n) {
        switch (this.type) {
            case 0: {
                return new ParcelableFlagItem[n];
            }
            case 1: {
                return new Scope[n];
            }
            case 2: {
                return new Status[n];
            }
            case 3: {
                return new ParcelBundle[n];
            }
            case 4: {
                return new RootTelemetry[n];
            }
            case 5: {
                return new GetServiceRequest[n];
            }
            default: {
                return new AccountInfo[n];
            }
        }
    }
}
