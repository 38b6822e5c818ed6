package unnamed;

import java.util.ArrayList;

/**
 * fragment's back stack record (BackStackRecord) under the shrinker's names, as BackStackState saves it:
 * its ops, transition, whether it is on the back stack, name, bread crumb titles, shared element names,
 * reordering and index. androidx.fragment.app.FragmentFields.record reads one from a transaction.
 */
public final class qv {
    public final ArrayList a;
    public final int f;
    public final boolean g;
    public final String h;
    public final int i;
    public final CharSequence j;
    public final int k;
    public final CharSequence l;
    public final ArrayList m;
    public final ArrayList n;
    public final boolean o;
    public final int s;

    public qv(ArrayList ops, int transition, boolean addToBackStack, String name, int breadCrumbTitleRes,
              CharSequence breadCrumbTitle, int breadCrumbShortTitleRes, CharSequence breadCrumbShortTitle,
              ArrayList sharedElementSourceNames, ArrayList sharedElementTargetNames, boolean reorderingAllowed, int index) {
        this.a = ops;
        this.f = transition;
        this.g = addToBackStack;
        this.h = name;
        this.i = breadCrumbTitleRes;
        this.j = breadCrumbTitle;
        this.k = breadCrumbShortTitleRes;
        this.l = breadCrumbShortTitle;
        this.m = sharedElementSourceNames;
        this.n = sharedElementTargetNames;
        this.o = reorderingAllowed;
        this.s = index;
    }
}
