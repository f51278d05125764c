/*
 * Reports whether a feature is enabled by first awaiting a suspend precondition and then checking
 * stored preferences. The preferences are opened lazily, on the first call that passes the
 * precondition. The key set has three modes: null means any stored entry counts, empty always
 * yields false, and otherwise any one present key is enough.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class PrefsKeyChecker(
    val context: Context,
    val prefsName: String,
    keys: Set<String>,
    val precondition: SuspendCondition,
    val scope: ExecutionScope
) {
    val prefs: Lazy<SharedPreferences>

    // null means any stored preference counts
    val keys: Set<String>?

    suspend fun isEnabled(input: Any?): Boolean {
        // A failed precondition returns false before the lazy preferences are touched, so they are
        // never opened in that case.
        return if (!precondition.invoke(input)) {
            false
        } else {
            val preferences = prefs.value
            if (keys == null) {
                return !preferences.all.isEmpty()
            } else {
                if (keys.isEmpty()) {
                    return false
                } else {
                    // Returns at the first stored key, e.g. keys {a, b} with only b stored gives
                    // true.
                    for (element in keys) {
                        if (preferences.contains(element)) {
                            return true
                        }
                    }
                    return false
                }
            }
        }
    }

    init {
        prefs = lazy(PreferenceStore(context, 1, prefsName))
        // This is an identity check, so only the marker instance itself becomes null; any other
        // empty set stays empty and makes isEnabled return false.
        this.keys = if (keys === EmptySetMarker) {
            null
        } else {
            keys.toSet()
        }
    }

}
