/*
 * Sends a batch of events to a server as one HTTP POST and wraps the status and reply text in an
 * ApiResponse. The companion's single method needs no instance and opens a new connection on every
 * call.
 */
package unnamed

import android.content.Context
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class APIService {
    companion object {
        // POSTs the JSON array payload to {baseUrl}/events. 4xx/5xx answers give the error text as
        // body; an I/O error gives statusCode -1 and no body.
        fun syncEvents(baseUrl: String, context: Context, token: String, payload: String): ApiResponse {
            // The outer try also catches a MalformedURLException, which is an IOException: a
            // baseUrl with no scheme gives statusCode -1 as well.
            return try {
                val connection = URL("$baseUrl/events").openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.setRequestProperty("Authorization", "Bearer $token")
                    // The whole body is written and its stream closed before responseCode is read,
                    // because reading the code completes the request and later writes would fail.
                    connection.outputStream.use { it.write(payload.toByteArray(Charsets.UTF_8)) }
                    val statusCode = connection.responseCode
                    // errorStream can be null when an error answer has no body, hence the safe
                    // calls that leave body null.
                    val stream = if (statusCode >= 400) connection.errorStream else connection.inputStream
                    ApiResponse(statusCode, stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() })
                } finally {
                    // Runs in finally so the connection is released even when reading the reply
                    // throws.
                    connection.disconnect()
                }
            } catch (e: IOException) {
                ApiResponse(-1, null)
            }
        }
    }
}
