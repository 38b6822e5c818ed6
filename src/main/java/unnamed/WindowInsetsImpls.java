/*
 * Defines the objects behind WindowInsetsCompat. WindowInsetsImpl is an empty base whose setters
 * do nothing and whose equality depends on class alone. WindowInsetsImplWrapped holds a platform
 * WindowInsets and stores the root view, root insets and visibility flags that attach passes to
 * another insets object's impl. The numbered subclasses only forward constructors, except that
 * level 30 stops copying root view bounds. Around these sit a weak per-view tag map, a lookup of a
 * view's root window insets, a builder that pushes per-type insets into its setters at build time,
 * and thin wrappers over the platform WindowInsets.Builder.
 */
package unnamed;

import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

import java.util.Arrays;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * The implementations behind {@link WindowInsetsCompat}: an empty one, one wrapping platform insets, and one a
 * level for each SDK threshold the compat class picks between.
 */
class WindowInsetsImpl {
    /**
     * A shared instance built with a null argument. WindowInsetsImpl30 and WindowInsetsImpl34
     * declare their own CONSUMED from the platform's consumed insets, and those hide this one when
     * named through those classes.
     */
    static final WindowInsetsCompat CONSUMED = new WindowInsetsCompat((WindowInsetsCompat) null);

    /**
     * The WindowInsetsCompat this impl serves. It is set once, and each subclass constructor
     * passes it up unchanged.
     */
    final WindowInsetsCompat host;

    WindowInsetsImpl(WindowInsetsCompat host) {
        this.host = host;
    }

    /**
     * In this base class every setter has an empty body, so an insets object backed by a plain
     * WindowInsetsImpl silently drops any root data given to it.
     */
    void setRootWindowInsets(WindowInsetsCompat rootWindowInsets) {
    }

    void copyRootViewBounds(View rootView) {
    }

    void setRootView(View rootView) {
    }

    void onRootViewSet() {
    }

    void setSystemUiVisibility(int systemUiVisibility) {
    }

    /** Copies this impl's window data into the impl of another insets object. */
    void attach(WindowInsetsCompat other) {
    }

    void setOverriddenInsets(Insets[] overriddenInsets) {
    }

    void setRootInsets(Insets rootInsets) {
    }

    void setStableInsets(Insets stableInsets) {
    }

    void setSystemGestureInsets(Insets systemGestureInsets) {
    }

    @Override
    public boolean equals(Object other) {
        // Any two plain WindowInsetsImpl instances are equal whatever their host. hashCode returns
        // the class hash, which keeps it consistent with this.
        return this == other || (other != null && other.getClass() == getClass());
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}

class WindowInsetsImplWrapped extends WindowInsetsImpl {
    /**
     * The only field the constructors set; the root and per-type fields below stay null or 0 until
     * their setters run.
     */
    final WindowInsets platformInsets;
    WindowInsetsCompat rootWindowInsets;
    View rootView;
    Insets rootInsets;
    int systemUiVisibility;
    Insets[] overriddenInsets;
    Insets stableInsets;
    Insets systemGestureInsets;

    WindowInsetsImplWrapped(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host);
        this.platformInsets = platformInsets;
    }

    WindowInsetsImplWrapped(WindowInsetsCompat host, WindowInsetsImplWrapped other) {
        // Clones the other impl's platform insets through the WindowInsets copy constructor, so
        // the two impls do not share that object. The other impl's root view, root insets and
        // visibility are not carried over.
        this(host, new WindowInsets(other.platformInsets));
    }

    @Override
    void setRootWindowInsets(WindowInsetsCompat rootWindowInsets) {
        this.rootWindowInsets = rootWindowInsets;
    }

    /** The root view's visible display frame, as insets from its edges. */
    @Override
    void copyRootViewBounds(View rootView) {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        // Turns the visible frame into edge distances. For a 1080x2400 root view with frame (0,
        // 63, 1080, 2274), the result is left 0, top 63, right 0, bottom 126; a frame that runs
        // past the view's edge gives 0 rather than a negative inset.
        setRootInsets(Insets.of(frame.left, frame.top, Math.max(0, rootView.getWidth() - frame.right), Math.max(0, rootView.getHeight() - frame.bottom)));
    }

    @Override
    void setRootView(View rootView) {
        this.rootView = rootView;
    }

    @Override
    void setSystemUiVisibility(int systemUiVisibility) {
        this.systemUiVisibility = systemUiVisibility;
    }

    @Override
    void attach(WindowInsetsCompat other) {
        // Passes only the root window insets, root view, root insets and visibility; the
        // overridden, stable and system gesture insets stay behind. If the target's impl is a
        // plain WindowInsetsImpl, all four values are dropped.
        WindowInsetsImpl impl = other.impl;
        impl.setRootWindowInsets(rootWindowInsets);
        impl.setRootView(rootView);
        impl.setRootInsets(rootInsets);
        impl.setSystemUiVisibility(systemUiVisibility);
    }

    @Override
    void setOverriddenInsets(Insets[] overriddenInsets) {
        this.overriddenInsets = overriddenInsets;
    }

    @Override
    void setRootInsets(Insets rootInsets) {
        this.rootInsets = rootInsets;
    }

    @Override
    void setStableInsets(Insets stableInsets) {
        this.stableInsets = stableInsets;
    }

    @Override
    void setSystemGestureInsets(Insets systemGestureInsets) {
        this.systemGestureInsets = systemGestureInsets;
    }

    @Override
    public boolean equals(Object other) {
        // The instanceof check lets any subclass level equal any other with the same values. Only
        // the platform insets, the root insets and the visibility are compared; the root view and
        // the stored per-type insets are ignored.
        if (!(other instanceof WindowInsetsImplWrapped)) {
            return false;
        }
        WindowInsetsImplWrapped wrapped = (WindowInsetsImplWrapped) other;
        return Objects.equals(platformInsets, wrapped.platformInsets) && Objects.equals(rootInsets, wrapped.rootInsets) && systemUiVisibility == wrapped.systemUiVisibility;
    }

    @Override
    public int hashCode() {
        // Hashes only the platform insets, which equal impls always share, so the hash agrees with
        // equals.
        return Objects.hashCode(platformInsets);
    }
}

class WindowInsetsImplBase extends WindowInsetsImplWrapped {
    WindowInsetsImplBase(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }

    WindowInsetsImplBase(WindowInsetsCompat host, WindowInsetsImplBase other) {
        super(host, other);
    }
}

/**
 * Each level from here to 35 takes a copy source of its own type, so a copy keeps the level of its
 * source.
 */
class WindowInsetsImpl28 extends WindowInsetsImplBase {
    WindowInsetsImpl28(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }

    WindowInsetsImpl28(WindowInsetsCompat host, WindowInsetsImpl28 other) {
        super(host, other);
    }
}

class WindowInsetsImpl29 extends WindowInsetsImpl28 {
    WindowInsetsImpl29(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }

    WindowInsetsImpl29(WindowInsetsCompat host, WindowInsetsImpl29 other) {
        super(host, other);
    }
}

/** From 30 the platform insets carry the root view's bounds themselves, so none are copied. */
class WindowInsetsImpl30 extends WindowInsetsImpl29 {
    /**
     * Wraps the platform's consumed insets through fromWindowInsets with a null view.
     */
    static final WindowInsetsCompat CONSUMED = WindowInsetsCompat.fromWindowInsets(WindowInsets.CONSUMED, null);

    WindowInsetsImpl30(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }

    WindowInsetsImpl30(WindowInsetsCompat host, WindowInsetsImpl30 other) {
        super(host, other);
    }

    /**
     * The empty body means rootInsets stays whatever setRootInsets or attach gave it, for this
     * level and the levels built on it.
     */
    @Override
    void copyRootViewBounds(View rootView) {
    }
}

class WindowInsetsImpl31 extends WindowInsetsImpl30 {
    WindowInsetsImpl31(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }

    WindowInsetsImpl31(WindowInsetsCompat host, WindowInsetsImpl31 other) {
        super(host, other);
    }
}

class WindowInsetsImpl34 extends WindowInsetsImpl31 {
    static final WindowInsetsCompat CONSUMED = WindowInsetsCompat.fromWindowInsets(WindowInsets.CONSUMED, null);

    WindowInsetsImpl34(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }

    WindowInsetsImpl34(WindowInsetsCompat host, WindowInsetsImpl34 other) {
        super(host, other);
    }
}

class WindowInsetsImpl35 extends WindowInsetsImpl34 {
    WindowInsetsImpl35(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }

    WindowInsetsImpl35(WindowInsetsCompat host, WindowInsetsImpl35 other) {
        super(host, other);
    }
}

/** Tags kept for views without holding the views alive. */
final class ViewTags {
    /**
     * Keys are held weakly, so an entry can disappear once its view is otherwise unreachable;
     * WeakHashMap is not synchronized.
     */
    static final WeakHashMap<View, Object> tags = new WeakHashMap<>();

    private ViewTags() {
    }

    /** The owner a view's tag names: the composition context a window recomposer's cleanup clears. */
    static Object owner(View view) {
        // Reads the tag stored under this fixed id, and returns null when no tag was set.
        return view.getTag(2131296331);
    }
}

/** The insets of the window a view is attached to. */
final class ViewRootInsets {
    private ViewRootInsets() {
    }

    static WindowInsetsCompat get(View view) {
        // The platform returns null while the view is detached, so callers get null rather than
        // wrapped insets.
        WindowInsets rootInsets = view.getRootWindowInsets();
        if (rootInsets == null) {
            return null;
        }
        return WindowInsetsCompat.fromWindowInsets(rootInsets, null);
    }
}

/**
 * A builder of {@link WindowInsetsCompat} holding the insets it sets; the per-type insets (indexed by type bit,
 * as androidx.core's {@code WindowInsetsCompat.Type}) reach the setters when the insets are built.
 */
class WindowInsetsBuilderBase {
    final WindowInsetsCompat insets;
    /**
     * Null until assigned. When assigned, it must hold at least seven slots, because applyInsets
     * reads index 6.
     */
    Insets[] typeInsets;
    Insets stableInsets;
    Insets systemGestureInsets;

    WindowInsetsBuilderBase() {
        this(new WindowInsetsCompat((WindowInsetsCompat) null));
    }

    WindowInsetsBuilderBase(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    /**
     * Does nothing for a null array, and reads only slots 4, 5 and 6. Slot 4 is stored by
     * setSystemGestureInsets, while slots 5 and 6 reach setters that do nothing in this class.
     */
    final void applyInsets() {
        if (typeInsets == null) {
            return;
        }
        if (typeInsets[4] != null) {
            setSystemGestureInsets(typeInsets[4]);
        }
        if (typeInsets[5] != null) {
            setMandatorySystemGestureInsets(typeInsets[5]);
        }
        if (typeInsets[6] != null) {
            setTappableElementInsets(typeInsets[6]);
        }
    }

    public WindowInsetsCompat build() {
        // Per-type insets are applied only here, so build must run before the returned object
        // reflects them.
        applyInsets();
        return insets;
    }

    public void setStableInsets(Insets stableInsets) {
        this.stableInsets = stableInsets;
    }

    public void setSystemGestureInsets(Insets systemGestureInsets) {
        this.systemGestureInsets = systemGestureInsets;
    }

    /**
     * Empty in this base class, so mandatory gesture, tappable element and waterfall insets given
     * to this builder are discarded.
     */
    public void setMandatorySystemGestureInsets(Insets mandatorySystemGestureInsets) {
    }

    public void setTappableElementInsets(Insets tappableElementInsets) {
    }

    public void setWaterfallInsets(Insets waterfallInsets) {
    }
}

/** The platform {@code WindowInsets.Builder} calls of {@link WindowInsetsBuilderApi29}. */
final class WindowInsetsBuilderHelper {
    private WindowInsetsBuilderHelper() {
    }

    /**
     * Every wrapper takes the platform android.graphics.Insets, not the androidx Insets, so
     * callers convert before calling.
     */
    static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }

    static WindowInsets.Builder newBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    static void setStableInsets(WindowInsets.Builder builder, android.graphics.Insets insets) {
        builder.setStableInsets(insets);
    }

    static void setSystemGestureInsets(WindowInsets.Builder builder, android.graphics.Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, android.graphics.Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    static void setTappableElementInsets(WindowInsets.Builder builder, android.graphics.Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    /** Waterfall insets reach the platform through a display cutout that has only them. */
    static void setWaterfallInsets(WindowInsets.Builder builder, android.graphics.Insets insets) {
        // Each call sets a new cutout on the builder, replacing any cutout set earlier.
        builder.setDisplayCutout(new DisplayCutout(android.graphics.Insets.NONE, null, null, null, null, insets));
    }
}
