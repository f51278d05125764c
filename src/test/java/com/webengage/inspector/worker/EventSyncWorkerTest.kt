package com.webengage.inspector.worker

import android.content.ContentValues
import android.content.Context
import androidx.work.WorkerParameters
import com.sun.net.httpserver.HttpServer
import inspector.InspectorServer
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.EventDatabase
import unnamed.ProfileSyncer
import unnamed.SessionManager
import unnamed.StoppedResult
import java.net.InetSocketAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class EventSyncWorkerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("we_inspector_prefs", Context.MODE_PRIVATE)
    private val db = EventDatabase.create(context)
    private val manager = SessionManager.getInstance()
    private var server: HttpServer? = null

    @After
    fun stopSession() {
        manager.stop(context)
        server?.stop(0)
    }

    private fun save(baseUrl: String, token: String = "t", expiresAt: Long = System.currentTimeMillis() + 3_600_000) =
        manager.saveSession(linkedMapOf("token_to_sync" to token, "base_url" to baseUrl, "expires_at" to expiresAt))

    private fun addRow(json: String, timestamp: Long) {
        db.writableDatabase.insert("inspector_events", null, ContentValues().apply {
            put("eventJson", json)
            put("timestamp", timestamp)
        })
    }

    // A server that answers every POST /events with the given status and body.
    private fun answering(status: Int, body: String): String {
        val s = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        s.createContext("/events") { ex ->
            ex.requestBody.readAllBytes()
            ex.sendResponseHeaders(status, body.length.toLong())
            ex.responseBody.use { it.write(body.toByteArray()) }
        }
        s.start()
        server = s
        return "http://localhost:${s.address.port}"
    }

    private fun run() = runBlocking { EventSyncWorker(context, WorkerParameters()).doWork() }

    private fun long(key: String) = prefs.getLong(key, 0L)

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    @Test
    fun activeSessionSendsAllRowsInBatches() {
        val inspector = InspectorServer(0, "c1")
        try {
            val url = "http://localhost:${inspector.port()}"
            val token = ProfileSyncer(9).validateSession(mapOf("base_url" to url), mapOf("token" to "c1"), context)
                .getOrThrow()["token_to_sync"] as String
            for (i in 1..25) {
                val extra = when (i) {
                    1 -> ""","debug":{"log_level":"warn"}"""
                    2 -> ""","isDebugLog":false,"event_data":"x","log_level":"error","debug":{}"""
                    else -> ""
                }
                addRow("""{"name":"e$i","gone":null$extra}""", 100L - i)
            }
            save(url, token)
            manager.setSessionActive(true)

            waitFor { inspector.events().size == 3 && db.count() == 0 }
            val batches = inspector.events().map { JSONArray(it) }
            assertEquals(listOf(10, 10, 5), batches.map { it.length() })
            val events = batches.flatMap { b -> (0 until b.length()).map { b.getJSONObject(it) } }
            // Oldest timestamp first.
            assertEquals((25 downTo 1).map { "e$it" }, events.map { it.getString("name") })
            for (e in events) {
                assertFalse(e.has("gone"))
                val second = e.getString("name") == "e2"
                assertEquals(!second, e.getBoolean("isDebugLog"))
                assertEquals(if (second) "x" else "", e.getString("event_data"))
            }
            assertEquals("warn", events[24].getString("log_level"))
            assertEquals("error", events[23].getString("log_level"))
            assertFalse(events[0].has("log_level"))
        } finally {
            manager.stop(context)
            inspector.stop()
        }
    }

    @Test
    fun errorStatusOrStopBodyStopsTheSession() {
        for ((status, body) in listOf(500 to "{\"error\":\"x\"}", 200 to "{\"data\":\"stop\"}")) {
            save(answering(status, body))
            addRow("{\"name\":\"a\"}", 1)
            assertTrue(run() is StoppedResult)
            assertNull(prefs.getString("WE_INSPECTOR_DATA", null))
            assertEquals(1, db.count())
            server!!.stop(0)
            server = null
            db.writableDatabase.delete("inspector_events", null, null)
        }
    }

    @Test
    fun fifthNetworkErrorSetsCooldown() {
        val closedPort = ServerSocket(0).use { it.localPort }
        save("http://localhost:$closedPort")
        addRow("{\"name\":\"a\"}", 1)
        for (i in 1..4) {
            assertFalse(run() is StoppedResult)
            assertEquals(i.toLong(), long("WE_SYNC_FAILURES"))
            assertEquals(0L, long("WE_BACKOFF_UNTIL"))
        }
        val before = System.currentTimeMillis()
        run()
        assertEquals(5L, long("WE_SYNC_FAILURES"))
        assertTrue(long("WE_BACKOFF_UNTIL") - before in 60_000L..61_000L)
        assertEquals(1, db.count())
    }

    @Test
    fun expiredSessionStops() {
        save("http://localhost:1", expiresAt = System.currentTimeMillis() - 1000)
        assertTrue(run() is StoppedResult)
        assertNull(prefs.getString("WE_INSPECTOR_DATA", null))
    }

    @Test
    fun sixthEmptyCycleGivesUp() {
        save("http://localhost:1")
        for (i in 1..5) {
            assertFalse(run() is StoppedResult)
            assertEquals(i.toLong(), long("WE_EMPTY_SYNC_CYCLES"))
        }
        run()
        assertEquals(0L, long("WE_EMPTY_SYNC_CYCLES"))
    }

    @Test
    fun missingOrMalformedDataFails() {
        assertFalse(run() is StoppedResult)
        for (data in listOf("{not json", "{\"base_url\":\"http://localhost:1\"}")) {
            prefs.edit().putString("WE_INSPECTOR_DATA", data).commit()
            assertFalse(run() is StoppedResult)
            assertEquals(data, prefs.getString("WE_INSPECTOR_DATA", null))
        }
        assertEquals(0L, long("WE_EMPTY_SYNC_CYCLES"))
    }

    @Test
    fun retryAfterReplacesThePendingRunAndStopCancelsIt() {
        save("http://localhost:1")
        manager.retryAfter(100)
        manager.retryAfter(1500)
        Thread.sleep(700)
        assertEquals(0L, long("WE_EMPTY_SYNC_CYCLES"))
        waitFor { long("WE_EMPTY_SYNC_CYCLES") == 1L }
        Thread.sleep(200) // lets that run schedule its own 10 s retry first

        manager.retryAfter(200)
        manager.stop(context)
        save("http://localhost:1")
        Thread.sleep(700)
        assertEquals(1L, long("WE_EMPTY_SYNC_CYCLES"))
    }
}
