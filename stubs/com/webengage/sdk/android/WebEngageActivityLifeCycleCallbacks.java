/*
 * Stand-in for the WebEngage SDK's activity tracking (see WebEngage): it keeps the configuration
 * and counts started activities.
 */
package com.webengage.sdk.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Only counts started minus stopped activities; the other callbacks are empty, unlike the SDK's
 * class, which acts on these events.
 */
public class WebEngageActivityLifeCycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Context context;
    public final WebEngageConfig config;
    public int startedActivities;

    public WebEngageActivityLifeCycleCallbacks(Context context, WebEngageConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
