// Stand-in for the engagement SDK's activity lifecycle callbacks: the SDK is not served by any
// registry. Creating them starts the SDK with its config (kept in WebEngage.config); engagement
// tracking is not rebuilt, so the callbacks are empty.
package com.webengage.sdk.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public final class WebEngageActivityLifeCycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * The context goes unused here, whereas the SDK initializes itself with it.
     */
    public WebEngageActivityLifeCycleCallbacks(Context context, WebEngageConfig config) {
        WebEngage.config = config;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
