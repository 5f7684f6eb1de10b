/*
 * Opens iptv_categories.db with five keyless tables: categories, streams, the EPG guide's
 * channels, import states and parental locks. The read methods map rows into Category, LiveStream,
 * status strings and LockEntry objects, and each closes its cursor. Writes go straight to the
 * helper's writable database. The guide is swapped as a whole in one transaction. Import status
 * and locks are matched by their key columns, because the tables themselves enforce no keys.
 */
package app.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.model.Category;
import app.model.EpgChannel;
import app.model.LiveStream;

/**
 * The provider's categories and streams, the EPG guide, import states and the parental locks.
 */
public final class CategoryDatabase extends SQLiteOpenHelper {
    /**
     * IF NOT EXISTS lets onCreate and prepareLocks both run this statement, and neither fails when
     * the table is already there.
     */
    private static final String CREATE_LOCKS = "CREATE TABLE IF NOT EXISTS parental_locks (username TEXT, category_id TEXT, lock_status TEXT, user_id INTEGER)";
    /**
     * Shared by getLockEntry and updateLockStatus so both match a lock on the same columns; the
     * arguments must be bound as username, category id, then user id.
     */
    private static final String LOCK_WHERE = "username = ? AND category_id = ? AND user_id = ?";

    public CategoryDatabase(Context context) {
        super(context, "iptv_categories.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No table has a key or a unique constraint, so duplicate rows are possible. Each method
        // below copes with them in its own way.
        db.execSQL("CREATE TABLE categories (category_id TEXT, category_name TEXT, type TEXT)");
        db.execSQL("CREATE TABLE streams (stream_id TEXT, num TEXT, name TEXT, stream_type TEXT, category_id TEXT, stream_icon TEXT)");
        db.execSQL("CREATE TABLE epg_channels (channel_id TEXT, name TEXT)");
        db.execSQL("CREATE TABLE import_status (type TEXT, source TEXT, status TEXT)");
        db.execSQL(CREATE_LOCKS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The stored VOD categories, never null.
     */
    public ArrayList<Category> getAllCategories() {
        ArrayList<Category> categories = new ArrayList<>();
        // Only rows whose type is "movie" are returned; an empty table gives an empty list.
        try (Cursor cursor = getReadableDatabase().query("categories", new String[]{"category_id", "category_name"}, "type = ?", new String[]{"movie"}, null, null, null)) {
            while (cursor.moveToNext()) {
                Category category = new Category();
                category.categoryId = cursor.getString(0);
                category.categoryName = cursor.getString(1);
                categories.add(category);
            }
        }
        return categories;
    }

    /**
     * The stored streams of one type, in their number order.
     */
    public ArrayList<LiveStream> getStreams(String streamType) {
        ArrayList<LiveStream> streams = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("streams", new String[]{"stream_id", "num", "name", "stream_type", "category_id", "stream_icon"},
                "stream_type = ?", new String[]{streamType}, null, null, "CAST(num AS INTEGER)")) {
            while (cursor.moveToNext()) {
                // The column order of the select above matches the LiveStream constructor's
                // parameter order.
                streams.add(new LiveStream(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)));
            }
        }
        return streams;
    }

    /**
     * How many stored streams of that type have that category.
     */
    public int countUncategorized(String categoryId, String streamType) {
        // Counts streams whose category id and type both match exactly; queryNumEntries returns a
        // long, which is narrowed to int here.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "streams", "category_id = ? AND stream_type = ?", new String[]{categoryId, streamType});
    }

    /**
     * Stores the guide's channels in place of the previous guide.
     */
    public void insertEpgChannels(List<EpgChannel> channels) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting and inserting in one transaction means that an exception from any step rolls
        // the whole thing back, so the previous guide stays whole. An empty list leaves the table
        // empty.
        db.beginTransaction();
        try {
            db.delete("epg_channels", null, null);
            for (EpgChannel channel : channels) {
                ContentValues values = new ContentValues();
                values.put("channel_id", channel.channelId);
                values.put("name", channel.name);
                // insert reports a failed row by returning -1 instead of throwing, so that row is
                // skipped and the rest are still committed.
                db.insert("epg_channels", null, values);
            }
            // Without this mark, endTransaction would roll back the delete and all the inserts.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Sets the status of an import, creating its row when it is missing.
     */
    public void updateImportStatus(String type, String source, String status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        String[] args = {type, source};
        // update returns how many rows changed, and 0 means no row exists yet for this type and
        // source. For example, the first call with status "started" inserts a row, and a later
        // call with "done" rewrites it. Duplicate rows would all be rewritten.
        if (getWritableDatabase().update("import_status", values, "type = ? AND source = ?", args) == 0) {
            // values already holds the status, so only the key columns are added for the insert.
            values.put("type", type);
            values.put("source", source);
            getWritableDatabase().insert("import_status", null, values);
        }
    }

    /**
     * The status of an import, or null.
     */
    public String getImportStatus(String type, String source) {
        try (Cursor cursor = getReadableDatabase().query("import_status", new String[]{"status"}, "type = ? AND source = ?", new String[]{type, source}, null, null, null)) {
            // moveToFirst is false when there are no rows, which gives null; when there are
            // several rows, only the first is read.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Creates the lock table when this database does not have it yet.
     */
    public void prepareLocks(int userId) {
        // Runs the same IF NOT EXISTS statement as onCreate, so a file without the lock table gets
        // one, and later calls change nothing.
        getWritableDatabase().execSQL(CREATE_LOCKS);
    }

    /**
     * The stored lock of that category for that user, or an entry with null fields when there is none.
     */
    public LockEntry getLockEntry(String username, String categoryId, int userId) {
        // With no matching row every field stays unset, so callers can spot a missing lock by its
        // null lockStatus; userId is 0 then.
        LockEntry entry = new LockEntry();
        try (Cursor cursor = getReadableDatabase().query("parental_locks", new String[]{"lock_status"}, LOCK_WHERE,
                new String[]{username, categoryId, String.valueOf(userId)}, null, null, null)) {
            // Only the first matching row is used; any further duplicates are ignored.
            if (cursor.moveToFirst()) {
                entry.username = username;
                entry.categoryId = categoryId;
                entry.userId = userId;
                entry.lockStatus = cursor.getString(0);
            }
        }
        return entry;
    }

    public void updateLockStatus(String username, String categoryId, String lockStatus, int userId) {
        ContentValues values = new ContentValues();
        values.put("lock_status", lockStatus);
        // Changes every matching row. When no row exists nothing is written, so a new lock must go
        // through addLockEntry.
        getWritableDatabase().update("parental_locks", values, LOCK_WHERE, new String[]{username, categoryId, String.valueOf(userId)});
    }

    public void addLockEntry(LockEntry entry) {
        ContentValues values = new ContentValues();
        values.put("username", entry.username);
        values.put("category_id", entry.categoryId);
        values.put("lock_status", entry.lockStatus);
        values.put("user_id", entry.userId);
        // Inserts without checking for an existing row. Adding a lock that already exists creates
        // a second row, and getLockEntry then reads whichever row the query returns first.
        getWritableDatabase().insert("parental_locks", null, values);
    }
}
