/*
 * Reads session settings stored as JSON in shared preferences, waits out any stored cooldown,
 * checks session expiry, then uploads locally stored events in batches of ten, oldest first. Each
 * batch is normalised, posted through APIService.syncEvents, and deleted from the local table only
 * after a 200 status. Shared preference counters for empty cycles, network failures and the
 * cooldown deadline carry state from one run to the next. Every path returns Result.failure() or
 * StoppedResult, and SessionManager.retryAfter or stop decides what happens after the run.
 */
package com.webengage.inspector.worker

import android.content.Context
import androidx.core.content.edit
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import unnamed.APIService
import unnamed.EventDatabase
import unnamed.EventRecord
import unnamed.SessionManager
import unnamed.StoppedResult
import unnamed.saveLongPref

class EventSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val sharedPrefs = applicationContext.getSharedPreferences("we_inspector_prefs", Context.MODE_PRIVATE)
        val dataString = sharedPrefs.getString("WE_INSPECTOR_DATA", null)
        // Only the top level of the stored JSON is copied into the map, so nested values stay
        // JSONObject or JSONArray. A malformed string gives null just like a missing one, and both
        // end the run with failure.
        val inputData: Map<String, Any?>? = dataString?.let {
            try {
                val json = JSONObject(it)
                val map = mutableMapOf<String, Any?>()
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    map[key] = json.get(key)
                }
                map
            } catch (e: Exception) { null }
        }
        if (inputData == null) return Result.failure()

        // Cooldown check — wait out the backoff period before syncing
        val backoffUntil = sharedPrefs.getLong("WE_BACKOFF_UNTIL", 0L)
        // Example: a 60000 ms deadline stored at a failure, with a run starting 20 s later,
        // suspends about 40 s before syncing. Both counters are cleared only when a wait actually
        // happened, and a deadline already in the past is ignored.
        if (backoffUntil > 0 && System.currentTimeMillis() < backoffUntil) {
            delay(backoffUntil - System.currentTimeMillis())
            sharedPrefs.edit { putLong("WE_BACKOFF_UNTIL", 0L) }
            // Reset failures after the cooldown
            sharedPrefs.edit { putLong("WE_SYNC_FAILURES", 0L) }
        }

        // Check if session has expired
        val expiresAt = when (val rawExpires = inputData["expires_at"]) {
            is Long -> rawExpires
            is Int -> rawExpires.toLong()
            is Double -> rawExpires.toLong()
            is String -> rawExpires.toLongOrNull()
            else -> null
        }
        // expires_at may arrive as any numeric JSON type or as a string. Zero, negative or
        // unparsable values skip the expiry check.
        if (expiresAt != null && expiresAt > 0 && System.currentTimeMillis() > expiresAt) {
            SessionManager.getInstance().stop(applicationContext)
            return StoppedResult()
        }

        val token = inputData["token_to_sync"] as? String
        val baseUrl = inputData["base_url"] as? String
        // A value that is not a string under either key fails the cast and ends the run.
        if (token == null || baseUrl == null) return Result.failure()

        val dbHelper = EventDatabase.create(applicationContext)

        // Check if we have any events to sync
        val totalEvents = dbHelper.count()
        if (totalEvents == 0) {
            // The counter persists across runs. Counts 1 to 5 are saved and another run is
            // requested, while the sixth consecutive empty run resets the counter and returns
            // without calling retryAfter.
            val emptyCycles = sharedPrefs.getLong("WE_EMPTY_SYNC_CYCLES", 0L) + 1

            // Give up after 6 consecutive empty sync cycles
            if (emptyCycles >= 6) {
                saveLongPref("WE_EMPTY_SYNC_CYCLES", 0L, applicationContext)
                return Result.failure()
            } else {
                saveLongPref("WE_EMPTY_SYNC_CYCLES", emptyCycles, applicationContext)
                // Auto-reschedule to continue checking even if no events exist
                SessionManager.getInstance().retryAfter(10000L)
                return Result.failure()
            }
        } else {
            // Reset counter when events are found
            sharedPrefs.edit { putLong("WE_EMPTY_SYNC_CYCLES", 0L) }
        }

        val batchSize = 10
        // Ceiling division: 23 events give 3 loops. The count is read once, so events stored
        // during the run do not raise the bound.
        val maxLoops = (totalEvents + batchSize - 1) / batchSize

        for (i in 0 until maxLoops) {
            val db = dbHelper.readableDatabase
            // Every pass re-reads the oldest ten rows. This advances only because a successful
            // batch is deleted before the next pass, and every other outcome leaves the loop
            // through a return.
            val cursor = db.query(
                "inspector_events",
                arrayOf("id", "eventJson", "timestamp"),
                null, null, null, null,
                "timestamp ASC",
                batchSize.toString()
            )

            val batch = mutableListOf<EventRecord>()
            cursor.use {
                while (it.moveToNext()) {
                    val id = it.getLong(0)
                    // The stored event text is expected to be present, and a null column throws
                    // here.
                    val eventJson = it.getString(1)!!
                    val timestamp = it.getLong(2)
                    batch.add(EventRecord(eventJson, id, timestamp))
                }
            }

            if (batch.isNotEmpty()) {
                val jsonArray = JSONArray()

                batch.forEach { event ->
                    val json = JSONObject(event.json)
                    // Defaults are added only when a key is missing, and existing values are kept.
                    if (!json.has("isDebugLog")) json.put("isDebugLog", true)
                    if (!json.has("event_data")) json.put("event_data", "")
                    // Ensure log_level is at top level (extract from debug if needed)
                    val debug = json.optJSONObject("debug")
                    if (debug != null && !json.has("log_level")) {
                        // The value is taken from the nested debug object, with "info" used if
                        // debug has no log_level.
                        json.put("log_level", debug.optString("log_level", "info"))
                    }

                    // Remove any null values
                    val keysToRemove = mutableListOf<String>()
                    // Keys are gathered first and removed afterwards so the object is not changed
                    // while its keys() iterator is walking it.
                    val keys = json.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        // isNull is true for keys holding JSONObject.NULL.
                        if (json.isNull(key)) {
                            keysToRemove.add(key)
                        }
                    }
                    keysToRemove.forEach { json.remove(it) }

                    jsonArray.put(json)
                }

                val payload = jsonArray.toString()

                // The network call runs on the IO dispatcher so the upload does not block the
                // worker's coroutine context.
                val response = withContext(Dispatchers.IO) {
                    APIService.Companion.syncEvents(baseUrl, applicationContext, token, payload)
                }

                // Check if response.body has data "stop" or "error"
                response.body?.let { body ->
                    try {
                        val responseJson = JSONObject(body)
                        // The body is checked before the status code, so "stop" or "error" in data
                        // ends the session even on a 200, and the batch stays stored. A body that
                        // is not JSON is ignored.
                        val data = responseJson.optString("data", "")

                        // Check if data is "stop" or "error"
                        if (data == "stop" || data == "error") {
                            SessionManager.getInstance().stop(applicationContext)
                            return StoppedResult()
                        }
                    } catch (e: Exception) {
                        // If parsing fails, continue with normal flow
                    }
                }

                if (response.statusCode == 200) {
                    // Bulk Delete
                    val idsToDelete = batch.map { it.id }
                    if (idsToDelete.isNotEmpty()) {
                        // One placeholder is built per id, so ids 4, 7 and 9 give "id IN (?,?,?)"
                        // with the ids bound as strings.
                        dbHelper.writableDatabase.delete("inspector_events",
                            "id IN (${idsToDelete.joinToString(",") { "?" }})",
                            idsToDelete.map { it.toString() }.toTypedArray())
                    }

                    // Reset failure counter on success
                    sharedPrefs.edit { putLong("WE_SYNC_FAILURES", 0L) }
                } else if (response.statusCode == -1) {
                    // Network error — retry later, with a cooldown after repeated failures
                    val failures = sharedPrefs.getLong("WE_SYNC_FAILURES", 0L) + 1
                    saveLongPref("WE_SYNC_FAILURES", failures, applicationContext)

                    val delayMs: Long
                    // Example: failures 1 to 4 retry after 10000 ms, while the fifth stores now
                    // plus 60000 as the deadline and retries after 60000. The counter is cleared
                    // only by a success or a completed cooldown wait.
                    if (failures >= 5) {
                        // Enter cooldown for 60s
                        delayMs = 60000L
                        saveLongPref("WE_BACKOFF_UNTIL", System.currentTimeMillis() + delayMs, applicationContext)
                    } else {
                        delayMs = 10000L
                    }
                    // Auto-reschedule to ensure retry happens
                    SessionManager.getInstance().retryAfter(delayMs)
                    return Result.failure()
                } else {
                    // Non-200 response — stop inspector
                    SessionManager.getInstance().stop(applicationContext)
                    return StoppedResult()
                }
            } else {
                // An empty batch means the table has been drained early.
                break
            }
        }

        // Continue syncing if events remain
        SessionManager.getInstance().retryAfter(10000L)
        return Result.failure()
    }
}
