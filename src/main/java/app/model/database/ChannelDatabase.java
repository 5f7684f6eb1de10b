/*
 * Opens iptv_channels.db and keeps users' favourite channels in its iptv_favourites table.
 * getChannels reads the rows that match a stream, category, type and user as ChannelInfo objects.
 * removeFavourite deletes a stream's rows for one user.
 */
package app.model.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.model.ChannelInfo;

/**
 * The users' favourite channels.
 */
public final class ChannelDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase sqliteDatabase;

    public ChannelDatabase(Context context) {
        // Schema version 1; onUpgrade does nothing, so raising this number leaves the existing
        // table as it is.
        super(context, "iptv_channels.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file is first created; streamID has integer affinity, so the ids
        // bound below as text are compared as numbers.
        db.execSQL("CREATE TABLE iptv_favourites (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, streamID INTEGER, categoryID TEXT, name TEXT, user_id_referred INTEGER, num TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The user's favourites that match the stream, category and type.
     */
    public ArrayList<ChannelInfo> getChannels(int streamId, String categoryId, String type, int userId) {
        ArrayList<ChannelInfo> channels = new ArrayList<>();
        // Only streamID and name are selected, in that order, which getString(0) and getString(1)
        // rely on; try-with-resources closes the cursor even when reading throws.
        try (Cursor cursor = getReadableDatabase().query("iptv_favourites", new String[]{"streamID", "name"},
                "streamID = ? AND categoryID = ? AND type = ? AND user_id_referred = ?",
                new String[]{String.valueOf(streamId), categoryId, type, String.valueOf(userId)}, null, null, null)) {
            // No matching row leaves the list empty; the method never returns null.
            while (cursor.moveToNext()) {
                ChannelInfo channel = new ChannelInfo();
                channel.streamId = cursor.getString(0);
                channel.name = cursor.getString(1);
                channels.add(channel);
            }
        }
        return channels;
    }

    public void removeFavourite(int streamId, int userId) {
        // Deletes every row of that stream for that user, whatever its category or type; when
        // nothing matches, nothing is deleted.
        getWritableDatabase().delete("iptv_favourites", "streamID = ? AND user_id_referred = ?", new String[]{String.valueOf(streamId), String.valueOf(userId)});
    }
}
