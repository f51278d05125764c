/*
 * Posts the given parameters as a JSON object to {base_url}/validate and returns the server's JSON
 * reply as a map. Failures during the request come back as Result.failure instead of being thrown.
 */
package unnamed

import android.content.Context
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

// Asks the inspector server whether a session is valid (SessionValidationJob passes mode 9).
class ProfileSyncer(mode: Int) {
    fun validateSession(config: Map<String, Any?>, params: Map<String, String>, context: Context): Result<Map<String, Any?>> {
        // A missing or non-string base_url fails early, before any connection is opened.
        val baseUrl = config["base_url"] as? String ?: return Result.failure(IllegalStateException("No inspector base_url configured."))
        val connection = URL("$baseUrl/validate").openConnection() as HttpURLConnection
        return try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(JSONObject(params).toString().toByteArray()) }
            val status = connection.responseCode
            // Any status other than 200, even 201 or 204, counts as a failure.
            if (status != 200) return Result.failure(IOException("Server answered HTTP $status for $baseUrl/validate."))
            val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            // Example: the reply {"valid":true,"ttl":60} gives the map valid to true and ttl to
            // 60; nested objects stay JSONObject values.
            Result.success(json.keys().asSequence().associateWith { json.get(it) })
        } catch (e: Exception) {
            // Errors other than I/O errors, such as a JSONException from a malformed reply, are
            // also wrapped as IOException, with the original error kept as the cause.
            Result.failure(IOException("Cannot validate at $baseUrl: ${e.message}", e))
        } finally {
            connection.disconnect()
        }
    }
}
