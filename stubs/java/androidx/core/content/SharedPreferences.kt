// Stand-in for the core Android extensions' SharedPreferences.edit { } helper. That library is only
// served as an Android archive (AAR), which Maven puts on no class path.
package androidx.core.content

import android.content.SharedPreferences

// Runs action on a new editor, then applies it (or commits it when commit is true).
inline fun SharedPreferences.edit(commit: Boolean = false, action: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    editor.action()
    if (commit) {
        editor.commit()
    } else {
        editor.apply()
    }
}
