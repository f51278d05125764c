/*
 * Keeps recorded events in a one-table SQLite file, each row holding a JSON text, an auto-assigned
 * id and a timestamp. count() reports the number of rows.
 */
package unnamed

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

// The inspector's local store of recorded events waiting to be sent.
class EventDatabase(context: Context) : SQLiteOpenHelper(context, "we_inspector_events.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // onCreate runs only when the database file does not exist yet, so a schema change here
        // needs a higher version and onUpgrade code.
        db.execSQL(
            "CREATE TABLE inspector_events (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "eventJson TEXT NOT NULL, timestamp INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Only version 1 exists.
    }

    /**
     * Getting readableDatabase opens the file on first use, which creates the table then.
     */
    fun count(): Int = DatabaseUtils.queryNumEntries(readableDatabase, "inspector_events").toInt()

    companion object {
        fun create(context: Context): EventDatabase = EventDatabase(context)
    }
}
