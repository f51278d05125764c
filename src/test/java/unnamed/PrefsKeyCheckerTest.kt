/*
 * Checks PrefsKeyChecker against the Robolectric preferences file "p". The checker is enabled only
 * when its condition accepts the input and the file holds one of its keys, with EmptySetMarker
 * standing for any key at all.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefsKeyCheckerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("p", Context.MODE_PRIVATE)

    /**
     * The condition passes only for the input "on", so "off" exercises the path where the
     * preferences are never read.
     */
    private fun checker(keys: Set<String>) = PrefsKeyChecker(context, "p", keys, object : SuspendCondition {
        override suspend fun invoke(input: Any?) = input == "on"
    }, object : ExecutionScope {})

    @Test
    fun enabledWhenPrefsHoldAListedKey() = runBlocking {
        prefs.edit().putString("a", "1").commit()
        assertTrue(checker(setOf("x", "a")).isEnabled("on"))
    }

    @Test
    fun preconditionMarkerAndKeySets() = runBlocking {
        val any = checker(EmptySetMarker)
        assertFalse(any.isEnabled("on"))
        prefs.edit().putInt("b", 1).commit()
        assertTrue(any.isEnabled("on"))
        assertFalse(checker(setOf("a")).isEnabled("on"))
        assertFalse(checker(emptySet()).isEnabled("on"))
        val off = checker(EmptySetMarker)
        assertFalse(off.isEnabled("off"))
        // The preferences stay unloaded because the failing condition settles the result first.
        assertFalse(off.prefs.isInitialized())
    }
}
