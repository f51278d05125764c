/*
 * Turns each push message that has a notification part into a system notification on the
 * "irc_notification" channel. The title, body and small icon come from that part. An image URL, if
 * present, is downloaded on the calling thread and attached as a big picture; a failed download
 * only drops the picture. The result gets a random id and is either posted straight to the
 * platform manager or, when its extras ask for the side channel, queued to a SideChannelManager
 * that is created lazily under a static lock. Nothing is posted while POST_NOTIFICATIONS is not
 * granted.
 */
package com.calvedex.app;

import android.app.Notification;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import kotlin.io.CloseableKt;
import kotlin.random.Random;
import kotlin.text.StringsKt;

import unnamed.BigPictureStyle;
import unnamed.MessageNotification;
import unnamed.NotificationBuilder;
import unnamed.NotificationDispatcher;
import unnamed.NotifyTask;
import unnamed.PushMessage;
import unnamed.SideChannelManager;

public final class FirebaseMessaging extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(PushMessage message) {
        // A message without a notification part produces nothing at all.
        MessageNotification notification = message.getNotification();
        if (notification != null) {
            String title = notification.title;
            String text = notification.body;
            String iconName = notification.icon;
            String imageUrl = notification.imageUrl;

            Uri imageUri = imageUrl != null ? Uri.parse(imageUrl) : null;

            // An icon name matching "irx" selects the alternate small icon
            int smallIcon = R.drawable.irc_notification_icon;
            // The test is a case-sensitive substring check, so "app_irx_small" picks the alternate
            // icon but "IRX" keeps the default one.
            if (iconName != null && StringsKt.contains(iconName, "irx", false)) {
                smallIcon = R.drawable.irx_notification_icon;
            }

            // The channel must already exist for the notification to appear; MainApplication
            // creates it with this same id at startup.
            NotificationBuilder mBuilder = new NotificationBuilder(this, "irc_notification");
            mBuilder.notification.icon = smallIcon;
            mBuilder.contentTitle = NotificationBuilder.limitLength(title);
            mBuilder.contentText = NotificationBuilder.limitLength(text);
            mBuilder.priority = Notification.PRIORITY_MAX;
            mBuilder.setAutoCancel(true);

            if (imageUri != null) {
                String imageUrlToDownload = imageUri.toString();
                Bitmap bitmap = null;
                HttpURLConnection connection = null;
                try {
                    URLConnection urlConnection = new URL(imageUrlToDownload).openConnection();
                    connection = (HttpURLConnection) urlConnection;
                    connection.setDoInput(true);
                    // Connect and read each time out after 15 000 ms. The download blocks this
                    // thread, and the notification is posted only once the download ends.
                    connection.setConnectTimeout(15_000);
                    connection.setReadTimeout(15_000);
                    connection.connect();

                    InputStream input = connection.getInputStream();
                    // The stream is closed on both paths. On a decode failure, any error from
                    // closing is attached to the original exception before it is rethrown to the
                    // outer catch.
                    try {
                        bitmap = BitmapFactory.decodeStream(input);
                    } catch (Throwable decodeError) {
                        CloseableKt.closeFinally(input, decodeError);
                        throw decodeError;
                    }
                    CloseableKt.closeFinally(input, null);
                } catch (Exception error) {
                    bitmap = null;
                    Log.e("FirebaseMessaging", "Failed to download notification image from URL: " + imageUrlToDownload, error);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

                // decodeStream returns null for data it cannot decode, which also skips the
                // big-picture style.
                if (bitmap != null) {
                    BigPictureStyle bigPictureStyle = new BigPictureStyle();
                    IconCompat icon = new IconCompat(1);
                    icon.mObj1 = bitmap;
                    bigPictureStyle.picture = icon;
                    mBuilder.setStyle(bigPictureStyle);
                }
            }

            NotificationDispatcher notificationManager = new NotificationDispatcher(this);
            // Without the permission the message is logged and dropped, not queued.
            if (checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                Log.w("FirebaseMessaging", "Failed to show notification: POST_NOTIFICATIONS permission missing.");
            } else {
                // A fresh random id per message keeps earlier notifications from being replaced;
                // only a repeated id would overwrite one.
                int notificationId = Random.Default.nextInt();
                Notification builtNotification = mBuilder.build();
                Bundle extras = builtNotification.extras;
                if (extras == null || !extras.getBoolean("android.support.useSideChannel")) {
                    notificationManager.platformManager.notify(null, notificationId, builtNotification);
                } else {
                    NotifyTask task = new NotifyTask(getPackageName(), notificationId, builtNotification);
                    Object lock = NotificationDispatcher.SIDE_CHANNEL_LOCK;
                    // The lock ensures the shared SideChannelManager is created once, even when
                    // several threads arrive together. The task then goes to its handler instead
                    // of straight to the platform.
                    synchronized (lock) {
                        if (NotificationDispatcher.sideChannelManager == null) {
                            NotificationDispatcher.sideChannelManager = new SideChannelManager(getApplicationContext());
                        }
                        NotificationDispatcher.sideChannelManager.handler.obtainMessage(0, task).sendToTarget();
                    }
                    // After queuing, the same id is cancelled on the platform manager, which
                    // removes any copy already posted there under that id.
                    notificationManager.platformManager.cancel(null, notificationId);
                }
            }
        }
    }
}
