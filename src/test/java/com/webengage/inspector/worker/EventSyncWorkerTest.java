/*
 * Runs EventSyncWorker against a real HTTP endpoint and checks the preference counters it keeps.
 * Tests seed the inspector_events table and a saved session through the SessionManager singleton.
 * They then either run doWork once through runBlocking or let the active session schedule runs
 * itself and poll for the outcome. The backend is an InspectorServer, a throwaway HttpServer that
 * gives one fixed answer, or a closed port that forces network errors. Every test ends by stopping
 * the session so stored data and pending runs do not carry into the next.
 */
package com.webengage.inspector.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.sun.net.httpserver.HttpServer;

import inspector.InspectorServer;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.EventDatabase;
import unnamed.SessionManager;
import unnamed.StoppedResult;

@RunWith(RobolectricTestRunner.class)
public class EventSyncWorkerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the worker and session manager write, read here for counters such
     * as WE_SYNC_FAILURES and WE_BACKOFF_UNTIL.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("we_inspector_prefs", Context.MODE_PRIVATE);
    /**
     * The app's event store on the test context; rows inserted here are the ones the worker sends.
     */
    private final EventDatabase db = EventDatabase.Companion.create(context);
    private final SessionManager manager = SessionManager.getInstance();
    private HttpServer server;

    @After
    public void stopSession() {
        manager.stop(context);
        if (server != null) {
            server.stop(0);
        }
    }

    private void save(String baseUrl, String token, long expiresAt) {
        // A token, a target URL and an absolute expiry in epoch ms are all a session needs for
        // these tests.
        LinkedHashMap<String, Object> session = new LinkedHashMap<>();
        session.put("token_to_sync", token);
        session.put("base_url", baseUrl);
        session.put("expires_at", expiresAt);
        manager.saveSession(session);
    }

    private void save(String baseUrl) {
        // Default session: token t, valid for one hour from now.
        save(baseUrl, "t", System.currentTimeMillis() + 3_600_000);
    }

    private void addRow(String json, long timestamp) {
        ContentValues values = new ContentValues();
        values.put("eventJson", json);
        values.put("timestamp", timestamp);
        // Inserts straight into the table, bypassing any app code that would normally record
        // events.
        db.getWritableDatabase().insert("inspector_events", null, values);
    }

    // A server that answers every POST /events with the given status and body.
    private String answering(int status, String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // The request body is drained before replying so the client's write completes; the length
        // given is the char count, equal to the byte count for these ASCII bodies.
        server.createContext("/events", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(status, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        // Port 0 above picked a free port; the returned URL becomes the session's base_url.
        return "http://localhost:" + server.getAddress().getPort();
    }

    private ListenableWorker.Result run() throws InterruptedException {
        // The worker is built directly rather than enqueued, so each call is one doWork with
        // nothing scheduled around it.
        EventSyncWorker worker = new EventSyncWorker(context, new WorkerParameters());
        // doWork is a suspend function; runBlocking supplies the continuation and blocks until it
        // returns, so each run finishes before the next line.
        return (ListenableWorker.Result) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> worker.doWork(cont));
    }

    private long pref(String key) {
        return prefs.getLong(key, 0L);
    }

    /**
     * Polls every 20 ms and fails the test after 10 s; used where the session schedules runs on
     * its own.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void activeSessionSendsAllRowsInBatches() throws Exception {
        // c1 is the token this server is set up to accept.
        InspectorServer inspector = new InspectorServer(0, "c1");
        try {
            String url = "http://localhost:" + inspector.port();
            // Validating first yields a token_to_sync that the server accepts for event posts.
            HttpURLConnection validate = (HttpURLConnection) new URL(url + "/validate").openConnection();
            validate.setDoOutput(true);
            validate.getOutputStream().write("{\"token\":\"c1\"}".getBytes());
            String token = new JSONObject(new String(validate.getInputStream().readAllBytes())).getString("token_to_sync");
            // 25 rows with timestamps 99 down to 75, so e25 is the oldest; e1 nests a log_level
            // under debug, and e2 sets its own isDebugLog, event_data and log_level.
            for (int i = 1; i <= 25; i++) {
                String extra = i == 1 ? ",\"debug\":{\"log_level\":\"warn\"}"
                        : i == 2 ? ",\"isDebugLog\":false,\"event_data\":\"x\",\"log_level\":\"error\",\"debug\":{}" : "";
                addRow("{\"name\":\"e" + i + "\",\"gone\":null" + extra + "}", 100L - i);
            }
            save(url, token, System.currentTimeMillis() + 3_600_000);
            // Activating the session starts syncing by itself; run() is never called in this test.
            manager.setSessionActive(true);

            // Done when the server holds three posts and the table is empty, meaning every row was
            // sent and then deleted.
            waitFor(() -> inspector.events().size() == 3 && db.count() == 0);
            List<JSONObject> events = new ArrayList<>();
            // A batch holds at most 10 events, so 25 rows go out as 10, 10 and 5.
            int[] sizes = {10, 10, 5};
            for (int b = 0; b < 3; b++) {
                JSONArray batch = new JSONArray(inspector.events().get(b));
                assertEquals(sizes[b], batch.length());
                for (int i = 0; i < batch.length(); i++) {
                    events.add(batch.getJSONObject(i));
                }
            }
            // Oldest timestamp first.
            for (int i = 0; i < 25; i++) {
                JSONObject event = events.get(i);
                String name = event.getString("name");
                // Position i holds e(25-i): e25 with timestamp 75 comes first, e1 with timestamp
                // 99 comes last.
                assertEquals("e" + (25 - i), name);
                // Fields whose value is null are dropped from the sent JSON.
                assertFalse(event.has("gone"));
                // isDebugLog defaults to true and event_data to an empty string, except where the
                // row supplies them, as e2 does.
                assertEquals(!name.equals("e2"), event.getBoolean("isDebugLog"));
                assertEquals(name.equals("e2") ? "x" : "", event.getString("event_data"));
            }
            // e1 is last and takes its level from the nested debug object, e2 keeps its own
            // top-level level despite an empty debug object, and e25 had neither so none is added.
            assertEquals("warn", events.get(24).getString("log_level"));
            assertEquals("error", events.get(23).getString("log_level"));
            assertFalse(events.get(0).has("log_level"));
        } finally {
            manager.stop(context);
            inspector.stop();
        }
    }

    @Test
    public void errorStatusOrStopBodyStopsTheSession() throws Exception {
        // An HTTP 500 and a 200 whose body says stop must both end the session.
        Object[][] answers = {{500, "{\"error\":\"x\"}"}, {200, "{\"data\":\"stop\"}"}};
        for (Object[] answer : answers) {
            save(answering((Integer) answer[0], (String) answer[1]));
            addRow("{\"name\":\"a\"}", 1);
            // StoppedResult marks a run that ended the session; the stored session is cleared
            // while the unsent row stays in the table.
            assertTrue(run() instanceof StoppedResult);
            assertNull(prefs.getString("WE_INSPECTOR_DATA", null));
            assertEquals(1, db.count());
            // Each answer gets a fresh server, a fresh session and an empty table, so the second
            // case starts clean.
            server.stop(0);
            server = null;
            db.getWritableDatabase().delete("inspector_events", null, null);
        }
    }

    @Test
    public void fifthNetworkErrorSetsCooldown() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        save("http://localhost:" + closedPort);
        addRow("{\"name\":\"a\"}", 1);
        // The first four failures only raise the count and leave the cooldown at 0, which is
        // pref's default for a missing key.
        for (int i = 1; i <= 4; i++) {
            assertFalse(run() instanceof StoppedResult);
            assertEquals(i, pref("WE_SYNC_FAILURES"));
            assertEquals(0L, pref("WE_BACKOFF_UNTIL"));
        }
        long before = System.currentTimeMillis();
        run();
        assertEquals(5L, pref("WE_SYNC_FAILURES"));
        // The fifth failure sets WE_BACKOFF_UNTIL about one minute past the run's start; the extra
        // second covers the run's own duration.
        long cooldown = pref("WE_BACKOFF_UNTIL") - before;
        assertTrue(cooldown >= 60_000L && cooldown <= 61_000L);
        // A failed send keeps the row for a later attempt.
        assertEquals(1, db.count());
    }

    @Test
    public void expiredSessionStops() throws Exception {
        // Expired one second ago; expiry alone ends the session and clears it, whatever the URL.
        save("http://localhost:1", "t", System.currentTimeMillis() - 1000);
        assertTrue(run() instanceof StoppedResult);
        assertNull(prefs.getString("WE_INSPECTOR_DATA", null));
    }

    @Test
    public void sixthEmptyCycleGivesUp() throws Exception {
        save("http://localhost:1");
        // With no rows, each of the first five runs only raises the empty-cycle count.
        for (int i = 1; i <= 5; i++) {
            assertFalse(run() instanceof StoppedResult);
            assertEquals(i, pref("WE_EMPTY_SYNC_CYCLES"));
        }
        // The sixth empty run resets the count to 0.
        run();
        assertEquals(0L, pref("WE_EMPTY_SYNC_CYCLES"));
    }

    @Test
    public void missingOrMalformedDataFails() throws Exception {
        // With no stored session at all the run does not report a stop.
        assertFalse(run() instanceof StoppedResult);
        for (String data : new String[] {"{not json", "{\"base_url\":\"http://localhost:1\"}"}) {
            // Malformed JSON and a session with only base_url are both left in place unchanged,
            // and no empty cycle is counted.
            prefs.edit().putString("WE_INSPECTOR_DATA", data).commit();
            assertFalse(run() instanceof StoppedResult);
            assertEquals(data, prefs.getString("WE_INSPECTOR_DATA", null));
        }
        assertEquals(0L, pref("WE_EMPTY_SYNC_CYCLES"));
    }

    @Test
    public void retryAfterReplacesThePendingRunAndStopCancelsIt() throws Exception {
        save("http://localhost:1");
        // The second call replaces the first: nothing runs at 100 ms, so the count is still 0 at
        // 700 ms.
        manager.retryAfter(100);
        manager.retryAfter(1500);
        Thread.sleep(700);
        assertEquals(0L, pref("WE_EMPTY_SYNC_CYCLES"));
        // The 1500 ms run then performs exactly one empty cycle.
        waitFor(() -> pref("WE_EMPTY_SYNC_CYCLES") == 1L);
        Thread.sleep(200); // lets that run schedule its own 10 s retry first

        // stop right after scheduling cancels the 200 ms run, and saving a new session does not
        // bring it back, so the count stays 1 after 700 ms.
        manager.retryAfter(200);
        manager.stop(context);
        save("http://localhost:1");
        Thread.sleep(700);
        assertEquals(1L, pref("WE_EMPTY_SYNC_CYCLES"));
    }
}
