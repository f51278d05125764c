/*
 * A single shared instance keeps the app context, the server config and the saved session in
 * private preferences, and schedules event syncs on the inspector SDK's coroutine scope.
 * initialize has to run before saveSession, setSessionActive or retryAfter, which dereference the
 * stored context. Each retryAfter cancels the previous pending run, so only the latest request
 * takes effect, and stop cancels it and clears the saved session.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit
import androidx.work.WorkerParameters
import com.calvedex.app.R
import com.webengage.inspector.WEInspectorSDK
import com.webengage.inspector.worker.EventSyncWorker
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

// The inspector session: its config, the saved session and the event sync runs (one pending at a time).
class SessionManager private constructor() {
    var context: Context? = null
        private set
    var config: Map<String, Any?>? = null
    private var pendingRun: Job? = null

    fun initialize(context: Context) {
        this.context = context
        config = mapOf("base_url" to context.getString(R.string.we_inspector_base_url))
        // A session still marked active in the stored preferences restarts syncing at once.
        if (prefs(context).getBoolean(ACTIVE, false)) retryAfter(0L)
    }

    fun saveSession(session: LinkedHashMap<String, Any?>) {
        prefs(context!!).edit { putString(DATA, JSONObject(session as Map<*, *>).toString()) }
    }

    fun setSessionActive(active: Boolean) {
        prefs(context!!).edit { putBoolean(ACTIVE, active) }
        if (active) retryAfter(0L)
    }

    @Synchronized
    fun stop(context: Context) {
        pendingRun?.cancel()
        // Uses the context passed in, so it works even before initialize; cancelling first stops a
        // run still waiting in its delay.
        prefs(context).edit { remove(DATA); remove(ACTIVE) }
    }

    @Synchronized
    fun retryAfter(delayMs: Long) {
        pendingRun?.cancel()
        // Read here, outside the coroutine, so a missing initialize fails at the call rather than
        // inside the launched job.
        val appContext = context!!
        pendingRun = WEInspectorSDK.getInstance().scope.launch {
            // Example: retryAfter(5000) followed by retryAfter(0) cancels the first run during its
            // delay, so one sync runs now.
            delay(delayMs)
            EventSyncWorker(appContext, WorkerParameters()).doWork()
        }
    }

    private fun prefs(context: Context) = context.getSharedPreferences("we_inspector_prefs", Context.MODE_PRIVATE)

    companion object {
        private const val DATA = "WE_INSPECTOR_DATA"
        private const val ACTIVE = "WE_INSPECTOR_ACTIVE"
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
