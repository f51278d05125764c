/*
 * Runs once at process start, before any activity exists, to prepare notifications and the
 * WebEngage SDK. It creates the high-importance channel that FirebaseMessaging posts to. It builds
 * a WebEngage configuration whose debug mode follows the debuggable flag, and registers push,
 * in-app, security and state-change callbacks. It then hooks WebEngage into activity lifecycle
 * events and finally initializes SessionManager.
 */
package com.calvedex.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.ApplicationInfo;

import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks;
import com.webengage.sdk.android.WebEngageConfig;

import unnamed.InAppNotificationHandler;
import unnamed.PushNotificationHandler;
import unnamed.SecurityHandler;
import unnamed.SessionManager;
import unnamed.StateChangeHandler;

public final class MainApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

        // The id "irc_notification" must match the one FirebaseMessaging posts to.
        NotificationChannel channel = new NotificationChannel("irc_notification", "acmeapp_channel", NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("acmeapp mobile application notifications");
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        // getSystemService can return null; in that case the channel is not created, and
        // notifications posted to it later have no channel to appear on.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }

        // WebEngage debug mode follows whether the build is debuggable.
        boolean isDebugBuild = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // The SDK's own automatic push registration is turned off.
        WebEngageConfig webEngageConfig = new WebEngageConfig.Builder()
                .setWebEngageKey("YOUR_WEBENGAGE_LICENSE_CODE")
                .setAutoGCMRegistrationFlag(false)
                .setDebugMode(isDebugBuild)
                .build();

        WebEngage.registerPushNotificationCallback(new PushNotificationHandler());
        WebEngage.registerInAppNotificationCallback(new InAppNotificationHandler());
        WebEngage.registerWESecurityCallback(new SecurityHandler());

        WebEngageActivityLifeCycleCallbacks callbacks = new WebEngageActivityLifeCycleCallbacks(getApplicationContext(), webEngageConfig);
        // Registering on the Application covers every activity started later in this process.
        registerActivityLifecycleCallbacks(callbacks);

        WebEngage.registerStateChangeCallback(new StateChangeHandler());
        SessionManager.getInstance().initialize(this);
    }
}
