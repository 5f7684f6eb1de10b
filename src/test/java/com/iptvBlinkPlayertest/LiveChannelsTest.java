/*
 * Tests the live channel list against three streams written into the category database before each
 * test. Each test opens a fresh activity through Robolectric and reads rows through the adapter.
 * The tests cover row content, the favourite heart toggle, favourites kept per user, the playing
 * marker, the search filter, and m3u mode. The @Before step also stores a server URL and selects
 * user 1, and both values are read by the screen.
 */
package com.iptvBlinkPlayertest;

import android.content.ContentValues;
import android.graphics.drawable.Drawable;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.iptvBlinkPlayertest.Activity.LiveActivityNewFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.db.CategoryDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveChannelsTest {
    @Before
    public void storeStreams() {
        // Each entry is stream_id, num, name, category_id. The search test relies on these values:
        // "bb" matches BBC One and Abba TV by name, and "10" matches the numbers 101 and 102.
        String[][] streams = {{"1", "101", "BBC One", "5"}, {"2", "102", "CNN", "5"}, {"3", "203", "Abba TV", "6"}};
        SQLiteDatabase db = new CategoryDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (String[] stream : streams) {
            ContentValues values = new ContentValues();
            values.put("stream_id", stream[0]);
            values.put("num", stream[1]);
            values.put("name", stream[2]);
            values.put("stream_type", "live");
            values.put("category_id", stream[3]);
            values.put("stream_icon", "");
            db.insert("streams", null, values);
        }
        db.close();
        // This URL is the prefix of the playback address checked after a row is tapped.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", 0).edit().putString("serverUrl", "http://server.test").commit();
        user(1);
    }

    /**
     * Favourites are told apart by this userID. commit writes the value synchronously, so the next
     * row built already sees the new user.
     */
    private static void user(int userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("loginprefsmultiuser", 0).edit().putInt("userID", userId).commit();
    }

    /**
     * A null convertView makes the adapter build a new view on every call. The row therefore shows
     * the adapter's current state, not a view bound before a click.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Gives the resource id that the image's drawable was created from, or 0 when no drawable is
     * set, so the result compares directly with R.drawable ids.
     */
    private static int drawableOf(View row, int id) {
        Drawable drawable = ((ImageView) row.findViewById(id)).getDrawable();
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void listsChannelsTogglesFavouriteAndMarksPlaying() {
        ListView list = Robolectric.setupActivity(LiveActivityNewFlow.class).findViewById(R.id.lv_channels);
        assertEquals(3, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("101", ((TextView) first.findViewById(R.id.tv_channel_number)).getText().toString());
        assertEquals("BBC One", ((TextView) first.findViewById(R.id.list_view)).getText().toString());
        assertEquals(R.drawable.logo_placeholder_white, drawableOf(first, R.id.tv_logo));
        assertEquals(R.drawable.ic_unfilled_heart, drawableOf(first, R.id.iv_favourite));

        // The click changes stored state, so the row is built again to see the filled heart. A
        // second click sets it back to unfilled.
        first.findViewById(R.id.iv_favourite).performClick();
        assertEquals(R.drawable.ic_filled_heart_live, drawableOf(row(list, 0), R.id.iv_favourite));
        row(list, 0).findViewById(R.id.iv_favourite).performClick();
        assertEquals(R.drawable.ic_unfilled_heart, drawableOf(row(list, 0), R.id.iv_favourite));

        // Row 1 is CNN with stream_id 2. The URL follows server/live/username/password/id.ts, and
        // both credentials are absent from loginPrefs here, which leaves the empty segments.
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals("http://server.test/live///2.ts", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_currently_playing).getVisibility());
        // Only the row that was played shows the marker.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_currently_playing).getVisibility());
    }

    @Test
    public void favouritesAreKeptPerUser() {
        ListView list = Robolectric.setupActivity(LiveActivityNewFlow.class).findViewById(R.id.lv_channels);
        row(list, 0).findViewById(R.id.iv_favourite).performClick();
        user(2);
        // Favourites are stored per userID, so user 2 does not see user 1's heart.
        assertEquals(R.drawable.ic_unfilled_heart, drawableOf(row(list, 0), R.id.iv_favourite));
        // User 2 adds and then removes the favourite. User 1's favourite must survive this.
        row(list, 0).findViewById(R.id.iv_favourite).performClick();
        row(list, 0).findViewById(R.id.iv_favourite).performClick();
        user(1);
        assertEquals(R.drawable.ic_filled_heart_live, drawableOf(row(list, 0), R.id.iv_favourite));
    }

    @Test
    public void searchKeepsNamesAndNumbersThatHoldTheText() throws Exception {
        LiveActivityNewFlow activity = Robolectric.setupActivity(LiveActivityNewFlow.class);
        ListView list = activity.findViewById(R.id.lv_channels);
        EditText search = activity.findViewById(R.id.et_search);
        // Each case is the search text followed by the names expected, in order. The expected
        // count is length - 1, so "zz" expects zero rows.
        String[][] cases = {{"bb", "BBC One", "Abba TV"}, {"10", "BBC One", "CNN"}, {"zz"}};
        for (String[] searched : cases) {
            search.setText(searched[0]);
            // Filtering finishes on another thread, so the test drains the main looper until the
            // count matches before it asserts.
            Loops.idleUntil(() -> list.getAdapter().getCount() == searched.length - 1);
            assertEquals(searched.length - 1, list.getAdapter().getCount());
            for (int i = 1; i < searched.length; i++) {
                assertEquals(searched[i], ((TextView) row(list, i - 1).findViewById(R.id.list_view)).getText().toString());
            }
        }
        // The last case, "zz", left no rows, so the empty-list message must be showing.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_channels).getVisibility());
    }

    @Test
    public void m3uRowsHaveNoHeartOrNumber() {
        // Switching the app type to m3u drops the channel number and the favourite heart from each
        // row.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginprefsmultiuser", 0).edit().putString("current_app_type", "m3u").commit();
        ListView list = Robolectric.setupActivity(LiveActivityNewFlow.class).findViewById(R.id.lv_channels);
        View first = row(list, 0);
        assertEquals("", ((TextView) first.findViewById(R.id.tv_channel_number)).getText().toString());
        assertNull(((ImageView) first.findViewById(R.id.iv_favourite)).getDrawable());
    }
}
