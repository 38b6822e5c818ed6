package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * One op of a fragment transaction (FragmentTransaction.Op) under the shrinker's names: its command, fragment,
 * whether an expanded op made it, its four animations, and the fragment's old and current max lifecycle states.
 */
public final class cc1 {
    public final int a;
    public final ErrorCode b;
    public final boolean c;
    public final int d;
    public final int e;
    public final int f;
    public final int g;
    public final Lifecycle.State h;
    public final Lifecycle.State i;

    public cc1(int cmd, ErrorCode fragment, boolean fromExpandedOp, int enterAnim, int exitAnim, int popEnterAnim,
               int popExitAnim, Lifecycle.State oldMaxState, Lifecycle.State currentMaxState) {
        this.a = cmd;
        this.b = fragment;
        this.c = fromExpandedOp;
        this.d = enterAnim;
        this.e = exitAnim;
        this.f = popEnterAnim;
        this.g = popExitAnim;
        this.h = oldMaxState;
        this.i = currentMaxState;
    }
}
