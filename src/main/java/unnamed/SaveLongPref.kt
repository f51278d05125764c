/*
 * Writes value under key to the private we_inspector_prefs store, applied asynchronously.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit

fun saveLongPref(key: String, value: Long, context: Context) {
    context.getSharedPreferences("we_inspector_prefs", Context.MODE_PRIVATE).edit { putLong(key, value) }
}
