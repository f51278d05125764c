// Stand-in for the engagement SDK's entry point: the SDK is not served by any registry. It only
// keeps the callbacks registered with it and the config it was started with.
package com.webengage.sdk.android;

import com.webengage.sdk.android.callbacks.InAppNotificationCallbacks;
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;
import com.webengage.sdk.android.callbacks.StateChangeCallbacks;
import com.webengage.sdk.android.callbacks.WESecurityCallback;

public final class WebEngage {
    public static WebEngageConfig config;
    public static PushNotificationCallbacks pushNotificationCallback;
    public static InAppNotificationCallbacks inAppNotificationCallback;
    public static WESecurityCallback securityCallback;
    public static StateChangeCallbacks stateChangeCallback;

    private WebEngage() {
    }

    /**
     * This only stores the callback; unlike the SDK, nothing here ever calls it back.
     */
    public static void registerPushNotificationCallback(PushNotificationCallbacks callback) {
        pushNotificationCallback = callback;
    }

    public static void registerInAppNotificationCallback(InAppNotificationCallbacks callback) {
        inAppNotificationCallback = callback;
    }

    public static void registerWESecurityCallback(WESecurityCallback callback) {
        securityCallback = callback;
    }

    public static void registerStateChangeCallback(StateChangeCallbacks callback) {
        stateChangeCallback = callback;
    }
}
