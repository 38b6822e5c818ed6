/*
 * Stand-in for the WebEngage marketing SDK (not served by any registry here): it keeps what the
 * app hands it (push token, received pushes, in-app callbacks) instead of talking to WebEngage.
 */
package com.webengage.sdk.android;

import android.content.Context;

import com.webengage.sdk.android.actions.render.InAppNotificationData;
import com.webengage.sdk.android.callbacks.InAppNotificationCallbacks;

import java.util.ArrayList;
import java.util.List;

public final class WebEngage {
    private static final AbstractWebEngage INSTANCE = new AbstractWebEngage();
    private static final List<InAppNotificationCallbacks> IN_APP_CALLBACKS = new ArrayList<>();

    private WebEngage() {
    }

    public static AbstractWebEngage get() {
        return INSTANCE;
    }

    public static void registerInAppNotificationCallback(InAppNotificationCallbacks callbacks) {
        synchronized (IN_APP_CALLBACKS) {
            IN_APP_CALLBACKS.add(callbacks);
        }
    }

    /** Delivers a click on an in-app message's action to the registered callbacks, as the SDK does. */
    public static boolean clickInApp(Context context, InAppNotificationData data, String actionId) {
        List<InAppNotificationCallbacks> callbacks;
        synchronized (IN_APP_CALLBACKS) {
            callbacks = new ArrayList<>(IN_APP_CALLBACKS);
        }
        boolean handled = false;
        for (InAppNotificationCallbacks callback : callbacks) {
            handled |= callback.onInAppNotificationClicked(context, data, actionId);
        }
        return handled;
    }
}
