/*
 * Stores app names with package names in external_players.db. Each read opens the database,
 * queries it once, and closes the helper in a finally block, so calls share no open state, and the
 * next one reopens the file.
 */
package app.ui.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;

/**
 * The apps saved as external players.
 */
public final class ExternalPlayerDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase database;

    public ExternalPlayerDatabase(Context context) {
        super(context, "external_players.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement id follows insertion order, which getPlayers sorts on; appname has no
        // unique constraint.
        db.execSQL("CREATE TABLE table_external_player (id INTEGER PRIMARY KEY AUTOINCREMENT, appname TEXT, packagename TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Like the listener's insert, each read opens the database, reads once, then closes it.
     */
    public Boolean playerExists(String appName) {
        try {
            // True when at least one row has exactly that app name; the result is never null here.
            return DatabaseUtils.queryNumEntries(getReadableDatabase(), "table_external_player", "appname = ?", new String[]{appName}) > 0;
        } finally {
            // close runs after the count is taken, and also when the query throws.
            close();
        }
    }

    /**
     * The saved players, app name to package name, in the order they were added.
     */
    public LinkedHashMap<String, String> getPlayers() {
        LinkedHashMap<String, String> players = new LinkedHashMap<>();
        // Sorting by id gives the order in which the players were added.
        try (Cursor cursor = getReadableDatabase().query("table_external_player", new String[]{"appname", "packagename"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                // A duplicate app name overwrites the earlier package but keeps the first entry's
                // place in the LinkedHashMap.
                players.put(cursor.getString(0), cursor.getString(1));
            }
        } finally {
            // The cursor is closed by try-with-resources before the helper closes, including on
            // failure.
            close();
        }
        return players;
    }
}
