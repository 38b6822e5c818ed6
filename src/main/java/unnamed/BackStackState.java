/*
 * Flattens a back-stack record of type qv into plain arrays and lists so it can travel through an
 * Android Parcel, and rebuilds the same fields from a Parcel. The record constructor turns each
 * list entry into six ints, a who string and two enum ordinals, keeping all three per-entry
 * structures index-aligned. writeToParcel and the Parcel constructor form one wire format, so a
 * field must be written and read at the same position in both.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class BackStackState implements Parcelable {
    /**
     * Parcel looks up this static CREATOR field when unparcelling; building it is delegated to
     * ParcelableTypeCreator with argument 3.
     */
    public static final Parcelable.Creator<BackStackState> CREATOR = new ParcelableTypeCreator((byte) 3);
    public final int breadCrumbShortTitleRes;
    public final CharSequence breadCrumbShortTitle;
    public final int breadCrumbTitleRes;
    public final CharSequence breadCrumbTitle;
    public final int[] currentStates;
    public final ArrayList fragmentWhos;
    public final String name;
    /**
     * Six ints per entry, entry i starting at 6*i: cc.a, cc.c as 1 or 0, then cc.d, cc.e, cc.f and
     * cc.g.
     */
    public final int[] ops;
    public final int[] originalStates;
    public final boolean reorderingAllowed;
    public final ArrayList sharedElementSourceNames;
    public final ArrayList sharedElementTargetNames;
    public final int transition;
    public final int transitionStyle;

    public BackStackState(qv record) {
        int size = record.a.size();
        this.ops = new int[size * 6];
        // A record whose g flag is false is rejected before any other field is set.
        if (!record.g) {
            Preconditions.illegalState("Not on back stack");
            throw null;
        }
        this.fragmentWhos = new ArrayList(size);
        this.currentStates = new int[size];
        this.originalStates = new int[size];
        int op = 0;
        // op advances by six per entry, so with two entries ops has length 12 and the second entry
        // fills ops[6] through ops[11].
        for (int index = 0; index < size; index++) {
            cc1 cc = (cc1) record.a.get(index);
            int op1 = op + 1;
            this.ops[op] = cc.a;
            ErrorCode who = cc.b;
            // A null b still adds a null element, so fragmentWhos index i keeps matching entry i.
            this.fragmentWhos.add(who != null ? who.mWho : null);
            int[] ops = this.ops;
            ops[op1] = cc.c ? 1 : 0;
            ops[op + 2] = cc.d;
            ops[op + 3] = cc.e;
            int op5 = op + 5;
            ops[op + 4] = cc.f;
            op += 6;
            ops[op5] = cc.g;
            // Only enum ordinals are stored, so reordering the constants of those enums changes
            // what saved data means.
            this.currentStates[index] = cc.h.ordinal();
            this.originalStates[index] = cc.i.ordinal();
        }
        this.transition = record.f;
        this.name = record.h;
        this.transitionStyle = record.s;
        this.breadCrumbTitleRes = record.i;
        this.breadCrumbTitle = record.j;
        this.breadCrumbShortTitleRes = record.k;
        this.breadCrumbShortTitle = record.l;
        this.sharedElementSourceNames = record.m;
        this.sharedElementTargetNames = record.n;
        this.reorderingAllowed = record.o;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeIntArray(this.ops);
        parcel.writeStringList(this.fragmentWhos);
        parcel.writeIntArray(this.currentStates);
        parcel.writeIntArray(this.originalStates);
        parcel.writeInt(this.transition);
        parcel.writeString(this.name);
        parcel.writeInt(this.transitionStyle);
        parcel.writeInt(this.breadCrumbTitleRes);
        TextUtils.writeToParcel(this.breadCrumbTitle, parcel, 0);
        parcel.writeInt(this.breadCrumbShortTitleRes);
        TextUtils.writeToParcel(this.breadCrumbShortTitle, parcel, 0);
        parcel.writeStringList(this.sharedElementSourceNames);
        parcel.writeStringList(this.sharedElementTargetNames);
        // The boolean is encoded as 1 or 0, and the Parcel constructor reads any nonzero value
        // back as true.
        parcel.writeInt(this.reorderingAllowed ? 1 : 0);
    }

    public BackStackState(Parcel parcel) {
        this.ops = parcel.createIntArray();
        this.fragmentWhos = parcel.createStringArrayList();
        this.currentStates = parcel.createIntArray();
        this.originalStates = parcel.createIntArray();
        this.transition = parcel.readInt();
        this.name = parcel.readString();
        this.transitionStyle = parcel.readInt();
        this.breadCrumbTitleRes = parcel.readInt();
        // TextUtils.CHAR_SEQUENCE_CREATOR reads back what TextUtils.writeToParcel wrote, so both
        // title texts keep their styling spans.
        Parcelable.Creator<CharSequence> creator = TextUtils.CHAR_SEQUENCE_CREATOR;
        this.breadCrumbTitle = creator.createFromParcel(parcel);
        this.breadCrumbShortTitleRes = parcel.readInt();
        this.breadCrumbShortTitle = creator.createFromParcel(parcel);
        this.sharedElementSourceNames = parcel.createStringArrayList();
        this.sharedElementTargetNames = parcel.createStringArrayList();
        this.reorderingAllowed = parcel.readInt() != 0;
    }
}
