/*
 * Runs the app's FirebaseMessaging service under Robolectric with a push intent built from
 * key-value extras, then checks the notifications recorded by the shadow NotificationManager.
 * setUp grants the notification permission before each test, so posting is allowed unless a test
 * denies it. The tests cover the title, body, icon choice, channel, priority and auto-cancel, an
 * image downloaded into a big picture, and the cases where nothing may be posted.
 */
package com.calvedex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // POST_NOTIFICATIONS is a runtime permission, so posting is checked against this grant.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Delivers a push as Firebase does and returns the notifications it posted. */
    private List<Notification> push(String... extras) {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Clears the notifications from earlier pushes in the same test, so the returned list
        // holds only this push's.
        manager.cancelAll();
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Extras come as alternating keys and values; an odd count makes extras[i + 1] throw.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // startCommand(0, 1) passes no flags and start id 1, handing the intent to the service as
        // a started command.
        Robolectric.buildService(FirebaseMessaging.class, intent).create().startCommand(0, 1);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void pushBecomesNotificationWithIconByName() {
        List<Notification> posted = push("gcm.n.title", "Hello", "gcm.n.body", "World",
                "gcm.n.icon", "irx_notification_icon");
        // Exactly one notification, so the push is not posted twice.
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("irc_notification", n.getChannelId());
        assertEquals("Hello", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("World", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.irx_notification_icon, n.getSmallIcon().getResId());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(Notification.PRIORITY_MAX, n.priority);

        // Any other icon name gets the irc icon.
        n = push("gcm.n.body", "World", "gcm.n.icon", "other").get(0);
        // The second push has no title, and any icon name other than the one above still gives a
        // notification with the default icon.
        assertEquals(R.drawable.irc_notification_icon, n.getSmallIcon().getResId());
    }

    @Test
    public void imageThatDownloadsBecomesBigPictureElseTextOnly() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x3 PNG is enough, and the width check below shows that it was decoded.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which is read back from the server address
        // below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/p.png", exchange -> {
            // The exact byte length is declared so the client reads the whole image.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                png.writeTo(body);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            Notification n = push("gcm.n.title", "Pic", "gcm.n.image", base + "/p.png").get(0);
            // getParcelable with a class argument needs API 33, the same level that introduced
            // POST_NOTIFICATIONS.
            Bitmap picture = n.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap.class);
            assertNotNull(picture);
            // Width 4 matches the generated image, showing that the bitmap came from the server.
            assertEquals(4, picture.getWidth());

            // No context matches /missing.png, so the server answers 404 and the push still has to
            // post, with text only.
            n = push("gcm.n.title", "NoPic", "gcm.n.image", base + "/missing.png").get(0);
            assertEquals("NoPic", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertNull(n.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap.class));
        } finally {
            // stop(0) closes the server without waiting, and the finally block runs it even when
            // an assertion failed.
            server.stop(0);
        }
    }

    @Test
    public void nothingPostedWithoutPermissionOrNotificationPayload() {
        // A data-only push, without gcm.n keys, posts nothing.
        assertEquals(0, push("score", "1").size());

        // With the permission denied, even a full notification payload posts nothing.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertEquals(0, push("gcm.n.title", "Hello", "gcm.n.body", "World").size());
    }
}
