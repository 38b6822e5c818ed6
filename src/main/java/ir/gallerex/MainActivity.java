/*
 * Main screen activity that sets up edge-to-edge drawing, routes incoming intents to notification
 * and deeplink handling, and asks for notification permission before showing Compose content.
 * onCreate applies window styling before super.onCreate and then handles the launching intent.
 * onNewIntent repeats the intent handling for intents delivered to an existing instance. The
 * deeplink handler is created lazily on first use, so intents without a deeplink never build it.
 */
package ir.gallerex;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import unnamed.AppCallbacks;
import unnamed.AppComposables;
import unnamed.BarStyle;
import unnamed.BaseActivity;
import unnamed.ComposeContent;
import unnamed.CoroutineLauncher;
import unnamed.DarkModeResolver;
import unnamed.DeeplinkHandler;
import unnamed.DeeplinkHandlerFactory;
import unnamed.EdgeToEdgeApi26;
import unnamed.EdgeToEdgeApi28;
import unnamed.EdgeToEdgeApi29;
import unnamed.EdgeToEdgeApi30;
import unnamed.EdgeToEdgeApi35;
import unnamed.EdgeToEdgeApplier;
import unnamed.EdgeToEdgeBase;
import unnamed.EdgeToEdgeImpl;
import unnamed.EdgeToEdgeMarkerView;
import unnamed.EdgeToEdgeStyle;
import unnamed.LazyValue;
import unnamed.PlatformHelpers;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.StringExtensions;

public final class MainActivity extends BaseActivity {
    public static final int STABLE = 0;
    public final LazyValue deepLinkHandler;
    /**
     * registerForActivityResult must be called before the activity is started, which a field
     * initializer guarantees; results go to an AppCallbacks instance.
     */
    public final ResultLauncher notificationPermissionLauncher = registerForActivityResult(new ResultContract((byte) 2), new AppCallbacks());

    public MainActivity() {
        DeeplinkHandlerFactory handlerFactory = new DeeplinkHandlerFactory((byte) 27);
        // LazyValue creates the handler through the factory only when handleDeepLink first needs
        // it.
        this.deepLinkHandler = new LazyValue(handlerFactory);
    }

    /**
     * Prefers the "deeplink" extra and falls back to the intent's data string; for example, an
     * intent with no extras and data string "abc" dispatches "abc". A null intent yields two empty
     * strings and dispatches nothing.
     */
    public final void handleDeepLink(Intent intent) {
        Bundle extras;
        String dataString = null;
        String deeplink = (intent == null || (extras = intent.getExtras()) == null) ? null : extras.getString("deeplink");
        if (deeplink == null) {
            deeplink = "";
        }
        if (intent != null) {
            dataString = intent.getDataString();
        }
        String fallback = dataString != null ? dataString : "";
        if (StringExtensions.isEmptyString(deeplink)) {
            deeplink = fallback;
        }
        // Returns when both sources were null or empty, so the lazy handler is never created for
        // such intents.
        if (StringExtensions.isEmptyString(deeplink)) {
            return;
        }
        ((DeeplinkHandler) this.deepLinkHandler.getValue()).handleDeeplink(deeplink);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        DarkModeResolver statusDarkModeResolver = new DarkModeResolver((byte) 5);
        int index = 0;
        // The status bar gets zero for both scrim colors, while the navigation bar below uses the
        // default light and dark scrims.
        BarStyle statusBarStyle = new BarStyle(0, 0, statusDarkModeResolver);
        int lightScrim = EdgeToEdgeStyle.defaultLightScrim;
        int darkScrim = EdgeToEdgeStyle.defaultDarkScrim;
        DarkModeResolver navigationDarkModeResolver = new DarkModeResolver((byte) 5);
        BarStyle navigationBarStyle = new BarStyle(lightScrim, darkScrim, navigationDarkModeResolver);
        View decorView = getWindow().getDecorView();
        decorView.getClass();
        // Pick the edge-to-edge implementation for this API level once and cache it.
        EdgeToEdgeImpl impl = EdgeToEdgeStyle.impl;
        // The choice is stored in the static EdgeToEdgeStyle.impl, so later activities in the
        // process reuse it without checking the SDK again; higher API levels are tested first, so
        // the newest matching implementation wins.
        if (impl == null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 35) {
                impl = new EdgeToEdgeApi35();
            } else if (sdk >= 30) {
                impl = new EdgeToEdgeApi30();
            } else if (sdk >= 29) {
                impl = new EdgeToEdgeApi29();
            } else if (sdk >= 28) {
                impl = new EdgeToEdgeApi28();
            } else if (sdk >= 26) {
                impl = new EdgeToEdgeApi26();
            } else {
                impl = new EdgeToEdgeBase();
            }
            EdgeToEdgeStyle.impl = impl;
        }
        // The applier bundles the implementation, both bar styles, this activity and the decor
        // view; it runs after the marker scan.
        EdgeToEdgeApplier applier = new EdgeToEdgeApplier(impl, statusBarStyle, navigationBarStyle, this, decorView, (byte) 0);
        ViewGroup group = (ViewGroup) decorView;
        // Add a hidden marker view unless one tagged with an implementation is already attached.
        while (true) {
            // Reached only when no existing child carries an EdgeToEdgeImpl tag; the added marker
            // is hidden, draws nothing and is tagged with impl, so a later scan of the same window
            // finds it and adds no duplicate.
            if (index >= group.getChildCount()) {
                Context context = group.getContext();
                View view = new EdgeToEdgeMarkerView(applier, context);
                view.setTag(impl);
                view.setVisibility(8);
                view.setWillNotDraw(true);
                group.addView(view);
                break;
            }
            int nextIndex = index + 1;
            View childAt = group.getChildAt(index);
            if (childAt == null) {
                throw new IndexOutOfBoundsException();
            }
            if (childAt.getTag() instanceof EdgeToEdgeImpl) {
                break;
            }
            index = nextIndex;
        }
        // Styling is applied before super.onCreate, so the window is configured before the base
        // activity sets up its content.
        applier.run();
        Window window = getWindow();
        window.getClass();
        impl.applyToWindow(window);
        super.onCreate(savedInstanceState);
        // The launching intent is handled for both notification data and deeplinks; onNewIntent
        // does the same for later intents.
        PlatformHelpers.handleNotificationIntent(getIntent());
        handleDeepLink(getIntent());
        // On API 33 and above, posting notifications needs a runtime grant; the request is
        // launched only when the check does not return 0, the granted value.
        if (Build.VERSION.SDK_INT >= 33 && CoroutineLauncher.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
        ComposeContent.setContent(this, AppComposables.root);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // intent must be non-null; getClass throws NullPointerException otherwise, before
        // super.onNewIntent runs.
        intent.getClass();
        super.onNewIntent(intent);
        PlatformHelpers.handleNotificationIntent(intent);
        handleDeepLink(intent);
    }
}
