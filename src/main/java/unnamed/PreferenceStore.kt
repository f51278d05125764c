/*
 * A function object that opens the named preferences in private mode on each call; repeated calls
 * get the platform's cached instance for that name.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

// Opens the named preferences; the only variant used is 1.
class PreferenceStore(private val context: Context, variant: Int, private val name: String) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
