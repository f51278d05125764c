/*
 * Checks a deep-link session with the server and turns the reply into UI feedback on the activity.
 * The request runs on the IO dispatcher. A successful reply whose "valid" flag is true is saved as
 * the active session before success is shown. A false or missing flag shows a validation error,
 * and a failed request shows a connection error.
 */
package unnamed

import com.webengage.inspector.activity.InspectorDeepLinkActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionValidationJob(
    private val params: LinkedHashMap<String, String>,
    private val activity: InspectorDeepLinkActivity
) {
    private suspend fun fetchProfile(): Result<Map<String, Any?>> {
        return ProfileSyncer(9)
            .validateSession(SessionManager.getInstance().config ?: emptyMap(), params, activity.getApplicationContext())
    }

    suspend fun validate() {
        // Only the request runs on IO; the handling below runs back in the caller's context, where
        // the activity UI calls are made.
        val result = withContext(Dispatchers.IO) { fetchProfile() }
        result.onSuccess { data ->
            val valid = (data["valid"] as? Boolean) ?: false

            if (valid) {
                val sessionManager = SessionManager.getInstance()
                // The manager is initialized only when it has no context yet, and this must happen
                // before saveSession below.
                if (sessionManager.context == null) {
                    sessionManager.initialize(activity.getApplicationContext())
                }

                val sessionData = linkedMapOf<String, Any?>()
                sessionData["session_id"] = data["session_id"] ?: ""
                // The token comes from the link parameters, not from the server reply.
                sessionData["token"] = params["token"] ?: ""
                sessionData["token_to_sync"] = data["token_to_sync"] ?: ""
                sessionData["expires_in"] = data["expires_in"] ?: ""
                // If expires_in is missing, parseExpiryTime receives null, and expires_at becomes
                // now plus whatever it returns for that.
                sessionData["expires_at"] = System.currentTimeMillis() + activity.parseExpiryTime(data["expires_in"]?.toString())

                val fetched = sessionManager.config
                // base_url comes from the stored config and is empty when there is no config or no
                // base_url key.
                sessionData["base_url"] = if (fetched != null) fetched["base_url"] ?: "" else ""

                sessionManager.saveSession(sessionData)
                sessionManager.setSessionActive(true)
                activity.showSuccess()
            } else {
                val error = data["error"]
                val message = if (error != null) error.toString() else "Session could not be validated."
                activity.showError("Validation Failed", message)
            }
        }

        // A Result holds either a value or an exception, so this branch and onSuccess never both
        // run.
        val failure = result.exceptionOrNull()
        if (failure != null) {
            val message = failure.message
            activity.showError("Connection Error", if (message != null) message else "Unable to reach server.")
        }
    }
}
