/*
 * Checks the inspector link activity end to end against a local InspectorServer created for each
 * test with one accepted token. Each test points the SessionManager singleton's base_url at that
 * server or at a closed port, and opens the activity with a weinspector link whose data query
 * carries JSON. It then idles the main looper until the progress bar hides and reads the title,
 * message and status views. The After step stops the session and the server so the singleton and
 * stored preferences do not carry into the next test. The last test calls parseExpiryTime on an
 * activity that was never created.
 */
package com.webengage.inspector.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calvedex.app.R;

import inspector.InspectorServer;

import java.net.ServerSocket;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class InspectorDeepLinkActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One process-wide instance shared by every test here; stopAll stops its session after each
     * one.
     */
    private final SessionManager sessions = SessionManager.getInstance();
    private InspectorServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, read back with port(); abc123 is the token it
        // is set up to accept.
        server = new InspectorServer(0, "abc123");
    }

    @After
    public void stopAll() {
        // Stopping the shared manager's session keeps one test's saved session from reaching the
        // next.
        sessions.stop(app);
        server.stop();
    }

    private void pointAt(int port) {
        // Only base_url is changed, so validation goes to the given local port.
        sessions.setConfig(Collections.singletonMap("base_url", "http://localhost:" + port));
    }

    private static InspectorDeepLinkActivity open(String data) {
        // Uri.encode escapes the JSON's braces and quotes so they survive as one query value; null
        // data yields a link with no data parameter at all.
        String link = "weinspector://connect" + (data != null ? "?data=" + Uri.encode(data) : "");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(InspectorDeepLinkActivity.class, intent).setup().get();
    }

    // Runs the main looper until the progress bar is gone, then returns "title | message".
    private static String settle(InspectorDeepLinkActivity activity) throws InterruptedException {
        View progress = activity.findViewById(R.id.progressBar);
        // Gives up after 10 s; the 20 ms sleeps give work posted from other threads time to reach
        // the main looper.
        long end = System.currentTimeMillis() + 10_000;
        // do-while idles at least once, so a screen that shows its result without ever showing the
        // bar is still settled.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (progress.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end);
        // Joining both texts lets a test check the whole outcome in one assertion.
        return text(activity, R.id.titleText) + " | " + text(activity, R.id.messageText);
    }

    private static String text(InspectorDeepLinkActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void validTokenConnectsAndSavesActiveSession() throws Exception {
        // MainApplication initialized the manager from the app's setting; the test only moves the port.
        assertEquals("http://localhost:8787", sessions.getConfig().get("base_url"));
        pointAt(server.port());

        InspectorDeepLinkActivity activity = open("{\"token\":\"abc123\"}");
        // Only the title is pinned; the message after the separator is not checked.
        assertTrue(settle(activity).startsWith("Inspector Connected | "));
        assertEquals("✓", text(activity, R.id.statusIcon));

        // Mode 0 is MODE_PRIVATE, the same file the activity saves into.
        SharedPreferences prefs = app.getSharedPreferences("we_inspector_prefs", 0);
        JSONObject saved = new JSONObject(prefs.getString("WE_INSPECTOR_DATA", "{}"));
        assertEquals("abc123", saved.getString("token"));
        assertEquals("abc123", saved.getString("session_id"));
        // expires_in is duration text, and expires_at is derived from it: 1h adds 3,600,000 ms to
        // the time of saving.
        assertEquals("1h", saved.getString("expires_in"));
        assertEquals("http://localhost:" + server.port(), saved.getString("base_url"));
        assertFalse(saved.getString("token_to_sync").isEmpty());
        long ahead = saved.getLong("expires_at") - System.currentTimeMillis();
        // The lower bound leaves 10 s for the time between saving and this check, e.g. reading 2 s
        // after saving gives 3,598,000.
        assertTrue("expires_at " + ahead + " ms ahead", ahead > 3_590_000 && ahead <= 3_600_000);
        assertTrue(prefs.getBoolean("WE_INSPECTOR_ACTIVE", false));

        // Once validation has finished, cancelButton closes the screen.
        activity.findViewById(R.id.cancelButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownTokenShowsServerErrorAndCloseFinishes() throws Exception {
        pointAt(server.port());
        // The data has no token field; the expected result is the rejection of a session the
        // server does not know.
        InspectorDeepLinkActivity activity = open("{\"session_id\":\"nope\"}");
        assertEquals("Validation Failed | Unknown or expired inspector session", settle(activity));
        assertEquals("✗", text(activity, R.id.statusIcon));
        // A failed validation must store no session.
        assertFalse(app.getSharedPreferences("we_inspector_prefs", 0).contains("WE_INSPECTOR_DATA"));

        activity.findViewById(R.id.cancelButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverDownShowsConnectionErrorAndRetryValidatesAgain() throws Exception {
        int deadPort;
        // Opening and closing a socket on port 0 yields a free port with no listener, so
        // connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        pointAt(deadPort);
        InspectorDeepLinkActivity activity = open("{\"token\":\"abc123\"}");
        assertTrue(settle(activity).startsWith("Connection Error | "));
        // actionButton is the retry offered after a connection error.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.actionButton).getVisibility());

        pointAt(server.port());
        // Retry reuses the link already opened, now reaching the live server because the config
        // was repointed.
        activity.findViewById(R.id.actionButton).performClick();
        assertTrue(settle(activity).startsWith("Inspector Connected | "));
    }

    @Test
    public void badDataShowsInvalidDataAndMissingDataFinishes() {
        // Empty JSON, JSON without a usable key and text that is not JSON all show Invalid Data
        // while the screen stays open; the data string is the assertion message so failing cases
        // can be told apart.
        for (String data : new String[] {"{}", "{\"x\":1}", "not json"}) {
            InspectorDeepLinkActivity activity = open(data);
            assertEquals(data, "Invalid Data", text(activity, R.id.titleText));
            assertFalse(activity.isFinishing());
        }
        // A link with no data parameter closes the activity instead.
        assertTrue(open(null).isFinishing());
    }

    @Test
    public void parseExpiryTimeSumsLowercaseUnitsElseOneDay() {
        // parseExpiryTime needs no lifecycle, so a plainly constructed activity is enough.
        InspectorDeepLinkActivity activity = new InspectorDeepLinkActivity();
        // 1h 30m 10s sums 3,600,000 + 1,800,000 + 10,000 = 5,410,000 ms.
        assertEquals(5_410_000L, activity.parseExpiryTime("1h 30m 10s"));
        // days is no recognised unit and adds nothing, leaving 5m = 300,000 ms.
        assertEquals(300_000L, activity.parseExpiryTime("2 days 5m"));
        // A zero total, an uppercase unit and null all fall back to one day, 86,400,000 ms.
        assertEquals(86_400_000L, activity.parseExpiryTime("0h"));
        assertEquals(86_400_000L, activity.parseExpiryTime("2H"));
        assertEquals(86_400_000L, activity.parseExpiryTime(null));
    }
}
