package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics, under the short name the decompiled Java code gives it. */
public final class zq1 {
    private zq1() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
