/*
 * Wraps platform window insets behind an implementation chosen by the device's SDK level. The
 * constructor that takes WindowInsets picks the newest implementation the device supports. The
 * copy constructor clones the source's implementation when the device level allows that type,
 * otherwise falls back to a wrapped or a default implementation, and then calls attach on the
 * source. fromWindowInsets also passes root-view data to the implementation when the view is
 * attached, and equality and hashing both delegate to impl.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsCompat {
    /**
     * Chosen once at class load: the API 34 constant, else the API 30 one, else the base one.
     */
    public static WindowInsetsCompat CONSUMED;
    public final WindowInsetsImpl impl;

    static {
        CONSUMED = Build.VERSION.SDK_INT >= 34 ? WindowInsetsImpl34.CONSUMED : Build.VERSION.SDK_INT >= 30 ? WindowInsetsImpl30.CONSUMED : WindowInsetsImpl.CONSUMED;
    }

    /**
     * Each side drops by its amount and is clamped at 0, so insets (10,20,0,0) minus (15,5,0,0)
     * give (0,15,0,0); when nothing changes, the same instance is returned.
     */
    public static Insets subtractInsets(Insets insets, int leftInset, int topInset, int rightInset, int bottomInset) {
        int left = Math.max(0, insets.left - leftInset);
        int top = Math.max(0, insets.top - topInset);
        int right = Math.max(0, insets.right - rightInset);
        int bottom = Math.max(0, insets.bottom - bottomInset);
        if (left != insets.left || top != insets.top || right != insets.right || bottom != insets.bottom) {
            return Insets.of(left, top, right, bottom);
        }
        return insets;
    }

    public static WindowInsetsCompat fromWindowInsets(WindowInsets insets, View view) {
        // A null WindowInsets throws NullPointerException before any implementation is built.
        WindowInsetsCompat compat = new WindowInsetsCompat(Objects.requireNonNull(insets));
        // A null or detached view gives insets with no root data.
        if (view != null && view.isAttachedToWindow()) {
            // Touching the tag map makes sure ViewTags is initialised
            WeakHashMap map = ViewTags.tags;
            WindowInsetsCompat rootInsets = ViewRootInsets.get(view);
            WindowInsetsImpl impl = compat.impl;
            impl.setRootWindowInsets(rootInsets);
            View rootView = view.getRootView();
            impl.copyRootViewBounds(rootView);
            impl.setRootView(rootView);
            impl.onRootViewSet();
            impl.setSystemUiVisibility(view.getWindowSystemUiVisibility());
        }
        return compat;
    }

    public WindowInsetsCompat(WindowInsets insets) {
        // Levels are tested from highest to lowest, so each device gets the newest matching
        // implementation; SDK 32, for example, gets WindowInsetsImpl31.
        if (Build.VERSION.SDK_INT >= 35) {
            this.impl = new WindowInsetsImpl35(this, insets);
        } else if (Build.VERSION.SDK_INT >= 34) {
            this.impl = new WindowInsetsImpl34(this, insets);
        } else if (Build.VERSION.SDK_INT >= 31) {
            this.impl = new WindowInsetsImpl31(this, insets);
        } else if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new WindowInsetsImpl30(this, insets);
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.impl = new WindowInsetsImpl29(this, insets);
        } else if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new WindowInsetsImpl28(this, insets);
        } else {
            this.impl = new WindowInsetsImplBase(this, insets);
        }
    }

    public WindowInsetsCompat(WindowInsetsCompat other) {
        if (other != null) {
            WindowInsetsImpl source = other.impl;
            // The first branch whose level check and instanceof check both pass decides; because
            // instanceof also matches subclasses, the order of the branches matters.
            if (Build.VERSION.SDK_INT >= 35 && (source instanceof WindowInsetsImpl35)) {
                this.impl = new WindowInsetsImpl35(this, (WindowInsetsImpl35) source);
            } else if (Build.VERSION.SDK_INT >= 34 && (source instanceof WindowInsetsImpl34)) {
                this.impl = new WindowInsetsImpl34(this, (WindowInsetsImpl34) source);
            } else if (Build.VERSION.SDK_INT >= 31 && (source instanceof WindowInsetsImpl31)) {
                this.impl = new WindowInsetsImpl31(this, (WindowInsetsImpl31) source);
            } else if (Build.VERSION.SDK_INT >= 30 && (source instanceof WindowInsetsImpl30)) {
                this.impl = new WindowInsetsImpl30(this, (WindowInsetsImpl30) source);
            } else if (Build.VERSION.SDK_INT >= 29 && (source instanceof WindowInsetsImpl29)) {
                this.impl = new WindowInsetsImpl29(this, (WindowInsetsImpl29) source);
            } else if (Build.VERSION.SDK_INT >= 28 && (source instanceof WindowInsetsImpl28)) {
                this.impl = new WindowInsetsImpl28(this, (WindowInsetsImpl28) source);
            } else if (source instanceof WindowInsetsImplBase) {
                this.impl = new WindowInsetsImplBase(this, (WindowInsetsImplBase) source);
            } else if (source instanceof WindowInsetsImplWrapped) {
                this.impl = new WindowInsetsImplWrapped(this, (WindowInsetsImplWrapped) source);
            } else {
                // A source of any other implementation type yields a fresh WindowInsetsImpl that
                // keeps none of the source's data.
                this.impl = new WindowInsetsImpl(this);
            }
            source.attach(this);
            return;
        }
        // A null source gives a default WindowInsetsImpl, and attach is not called.
        this.impl = new WindowInsetsImpl(this);
    }

    public final WindowInsets toWindowInsets() {
        // Only a WindowInsetsImplWrapped holds platform insets, so any other implementation yields
        // null.
        if (!(this.impl instanceof WindowInsetsImplWrapped)) {
            return null;
        }
        return ((WindowInsetsImplWrapped) this.impl).platformInsets;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WindowInsetsCompat)) {
            return false;
        }
        // Objects.equals also covers a null impl on either side.
        return Objects.equals(this.impl, ((WindowInsetsCompat) other).impl);
    }

    @Override
    public final int hashCode() {
        // A null impl hashes to 0, consistent with equals treating two null impls as equal.
        if (this.impl == null) {
            return 0;
        }
        return this.impl.hashCode();
    }
}
