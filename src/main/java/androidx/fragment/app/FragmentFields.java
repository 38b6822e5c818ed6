package androidx.fragment.app;

import java.util.ArrayList;

import unnamed.ErrorCode;
import unnamed.cc1;
import unnamed.qv;

/**
 * A fragment's unique id and container id, and a back stack record's fields and ops, package-private in
 * fragment, as the app's copies of the library's saved back stack read them (unnamed.BackStackState,
 * unnamed.ExecutorRunner).
 */
public final class FragmentFields {
    private FragmentFields() {
    }

    public static String who(Fragment fragment) {
        return fragment.mWho;
    }

    public static int fragmentId(Fragment fragment) {
        return fragment.mFragmentId;
    }

    /** A fragment's saved state, read by its own creator. */
    public static android.os.Parcelable readFragmentState(android.os.Parcel parcel) {
        return FragmentState.CREATOR.createFromParcel(parcel);
    }

    /** A back stack record's fields, its ops each read as the shrinker's op. */
    public static qv record(FragmentTransaction record) {
        ArrayList<cc1> ops = new ArrayList<>(record.mOps.size());
        for (FragmentTransaction.Op op : record.mOps) {
            ops.add(new cc1(op.mCmd, op.mFragment != null ? new ErrorCode(op.mFragment) : null, op.mFromExpandedOp,
                    op.mEnterAnim, op.mExitAnim, op.mPopEnterAnim, op.mPopExitAnim, op.mOldMaxState, op.mCurrentMaxState));
        }
        int index = record instanceof BackStackRecord ? ((BackStackRecord) record).mIndex : -1;
        return new qv(ops, record.mTransition, record.mAddToBackStack, record.mName, record.mBreadCrumbTitleRes,
                record.mBreadCrumbTitleText, record.mBreadCrumbShortTitleRes, record.mBreadCrumbShortTitleText,
                record.mSharedElementSourceNames, record.mSharedElementTargetNames, record.mReorderingAllowed, index);
    }
}
