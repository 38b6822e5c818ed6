/*
 * Builds WindowInsetsCompat on top of a platform WindowInsets.Builder. The per-type setters
 * convert their Insets to platform form and forward them straight to that builder. build applies
 * pending insets, builds and wraps the platform insets, then copies the base class's type, stable
 * and system-gesture insets onto the result's impl and clears its root insets.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public class WindowInsetsBuilderApi29 extends WindowInsetsBuilderBase {

    public final WindowInsets.Builder platformBuilder;

    public WindowInsetsBuilderApi29() {
        platformBuilder = WindowInsetsBuilderHelper.newBuilder();
    }

    public WindowInsetsBuilderApi29(WindowInsetsCompat insets) {
        super(insets);
        // When the given insets have a platform form, the builder starts from them; otherwise it
        // starts empty.
        WindowInsets insetsForPlatform = insets.toWindowInsets();
        if (insetsForPlatform != null) {
            platformBuilder = WindowInsetsBuilderHelper.newBuilderFrom(insetsForPlatform);
        } else {
            platformBuilder = WindowInsetsBuilderHelper.newBuilder();
        }
    }

    @Override
    public WindowInsetsCompat build() {
        // applyInsets is called before platformBuilder.build(), so anything it adds to the
        // platform builder is part of this result.
        applyInsets();
        WindowInsetsCompat windowInsets = WindowInsetsCompat.fromWindowInsets(platformBuilder.build(), null);
        Insets[] typeInsets = this.typeInsets;
        WindowInsetsImpl impl = windowInsets.impl;
        impl.setOverriddenInsets(typeInsets);
        impl.setRootInsets(null);
        // stableInsets and systemGestureInsets are fields of WindowInsetsBuilderBase; the setters
        // in this class forward to the platform builder rather than assigning them.
        impl.setStableInsets(stableInsets);
        impl.setSystemGestureInsets(systemGestureInsets);
        return windowInsets;
    }

    @Override
    public void setStableInsets(Insets stableInsets) {
        // Calling toPlatformInsets on the argument means a null Insets throws NullPointerException
        // here.
        WindowInsetsBuilderHelper.setStableInsets(platformBuilder, stableInsets.toPlatformInsets());
    }

    @Override
    public void setSystemGestureInsets(Insets systemGestureInsets) {
        WindowInsetsBuilderHelper.setSystemGestureInsets(platformBuilder, systemGestureInsets.toPlatformInsets());
    }

    @Override
    public void setMandatorySystemGestureInsets(Insets mandatorySystemGestureInsets) {
        WindowInsetsBuilderHelper.setMandatorySystemGestureInsets(platformBuilder, mandatorySystemGestureInsets.toPlatformInsets());
    }

    @Override
    public void setTappableElementInsets(Insets tappableElementInsets) {
        WindowInsetsBuilderHelper.setTappableElementInsets(platformBuilder, tappableElementInsets.toPlatformInsets());
    }

    @Override
    public void setWaterfallInsets(Insets waterfallInsets) {
        WindowInsetsBuilderHelper.setWaterfallInsets(platformBuilder, waterfallInsets.toPlatformInsets());
    }
}
