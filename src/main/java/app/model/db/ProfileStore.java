/*
 * Opens profile.db, whose series table stores saved series ids and names. getSeries maps every row
 * to a Series in rowid order, and SeriesActivity shows that list. deleteSeries removes rows by id.
 */
package app.model.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.model.series.Series;

/**
 * The series saved in the profile.
 */
public final class ProfileStore extends SQLiteOpenHelper {
    public ProfileStore(Context context) {
        // Version 1 with an empty onUpgrade, so a higher version would leave the existing table
        // unchanged.
        super(context, "profile.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE series (series_id TEXT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Series> getSeries() {
        ArrayList<Series> series = new ArrayList<>();
        // Ordering by rowid keeps the rows in the same order on every read, so list positions stay
        // stable between loads.
        try (Cursor cursor = getReadableDatabase().query("series", new String[]{"series_id", "name"}, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                series.add(new Series(cursor.getString(0), cursor.getString(1)));
            }
        }
        return series;
    }

    public void deleteSeries(String seriesId) {
        // Deletes every row with that id, so duplicates go together; an unknown id deletes
        // nothing.
        getWritableDatabase().delete("series", "series_id = ?", new String[]{seriesId});
    }
}
