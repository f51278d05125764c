/*
 * Checks under Robolectric what MainApplication sets up at start: a high-importance notification
 * channel with its name and description, the SDK config with automatic push registration and debug
 * mode off, and the four callback handlers. It then marks the app debuggable, runs onCreate again
 * and expects debug mode on. Finally it starts MainActivity and checks that it resumes with the
 * app name as its action bar title.
 */
package com.calvedex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.ApplicationInfo;

import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.InAppNotificationHandler;
import unnamed.PushNotificationHandler;
import unnamed.SecurityHandler;
import unnamed.StateChangeHandler;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    @Test
    public void appStartCreatesChannelConfiguresSdkAndOpensMainActivity() {
        // Robolectric creates the manifest's application class and runs its onCreate before the
        // test body, so the checks below see that setup.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);

        NotificationChannel channel = app.getSystemService(NotificationManager.class)
                .getNotificationChannel("irc_notification");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertEquals("acmeapp_channel", channel.getName());
        assertEquals("acmeapp mobile application notifications", channel.getDescription());

        WebEngageConfig config = WebEngage.config;
        assertEquals("YOUR_WEBENGAGE_LICENSE_CODE", config.webEngageKey);
        assertFalse(config.autoGCMRegistration);
        assertFalse(config.debugMode);
        assertTrue(WebEngage.pushNotificationCallback instanceof PushNotificationHandler);
        assertTrue(WebEngage.inAppNotificationCallback instanceof InAppNotificationHandler);
        assertTrue(WebEngage.securityCallback instanceof SecurityHandler);
        assertTrue(WebEngage.stateChangeCallback instanceof StateChangeHandler);

        // A debuggable build turns on the SDK's debug mode.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // onCreate is called by hand a second time so the changed debuggable flag is read again;
        // the earlier checks saw the first run.
        app.onCreate();
        assertTrue(WebEngage.config.debugMode);

        // setup() drives the activity through create, start, post-create, resume and visible.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.isResumed());
        assertEquals(app.getString(R.string.app_name), activity.getActionBar().getTitle().toString());
    }
}
