/*
 * Tests the parental control screen, which lists categories with a lock icon for each user. store
 * seeds three movie categories and two movie streams, plus a username. Tests open the activity,
 * tap rows or send keys to them, and then check toasts and lock icons. They reopen the screen to
 * check that a lock persists, and they drive the adapter's filter directly.
 */
package com.iptvBlinkPlayertest;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iptvBlinkPlayertest.Activity.ParentalControlActivitity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.model.db.CategoryDatabase;
import app.ui.list.LiveCategoryAdapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ParentalControlTest {
    /**
     * When categories is false, only the two streams are written.
     */
    private static void store(boolean categories) {
        SQLiteDatabase db = new CategoryDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
        String[][] rows = {{"1", "Action"}, {"2", "Drama"}, {"3", "News"}};
        for (int i = 0; categories && i < rows.length; i++) {
            ContentValues values = new ContentValues();
            values.put("category_id", rows[i][0]);
            values.put("category_name", rows[i][1]);
            values.put("type", "movie");
            db.insert("categories", null, values);
        }
        for (int i = 0; i < 2; i++) {
            ContentValues values = new ContentValues();
            values.put("stream_id", String.valueOf(10 + i));
            values.put("stream_type", "movie");
            // Both streams use category -3. The first test expects a fourth row titled
            // Uncategorised after the three seeded categories, so this row comes from these
            // streams.
            values.put("category_id", "-3");
            db.insert("streams", null, values);
        }
        db.close();
        RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", 0).edit().putString("username", "family").commit();
        user(1);
    }

    private static void user(int userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("loginprefsmultiuser", 0).edit().putInt("userID", userId).commit();
    }

    /**
     * Each call starts a new activity, so lock state is read back from storage rather than from
     * the previous screen.
     */
    private static RecyclerView categories() {
        ParentalControlActivitity activity = Robolectric.setupActivity(ParentalControlActivitity.class);
        return activity.findViewById(R.id.my_recycler_view_vod);
    }

    /**
     * getChildAt indexes the laid-out children, so this works only while the row at that position
     * is attached to the list.
     */
    private static int lockIcon(RecyclerView list, int position) {
        return shadowOf(((ImageView) list.getChildAt(position).findViewById(R.id.iv_lock_staus)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappingLocksAndUnlocksForThatUserOnly() {
        store(true);
        RecyclerView list = categories();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Uncategorised", ((TextView) list.getChildAt(3).findViewById(R.id.tv_category_name)).getText().toString());
        assertEquals(R.drawable.lock_open, lockIcon(list, 0));

        // A tap toggles the lock and shows "Locked <name>". Reopening the screen shows the lock
        // was stored.
        list.getChildAt(0).findViewById(R.id.rl_category).performClick();
        assertEquals("Locked Action", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.lock, lockIcon(list, 0));
        list = categories();
        assertEquals(R.drawable.lock, lockIcon(list, 0));

        list.getChildAt(0).findViewById(R.id.rl_category).performClick();
        assertEquals("Unlocked Action", ShadowToast.getTextOfLatestToast());
        // User 1 locks Action again. User 2 then sees it open, because locks are kept per userID.
        list.getChildAt(0).findViewById(R.id.rl_category).performClick();
        user(2);
        assertEquals(R.drawable.lock_open, lockIcon(categories(), 0));
    }

    @Test
    public void enterAndDpadCentreToggleLikeATap() {
        store(true);
        // rl_category1 is on row 1, Drama. The view is made focusable in touch mode so that key
        // events reach it.
        View row = categories().getChildAt(1).findViewById(R.id.rl_category1);
        row.setFocusableInTouchMode(true);
        row.requestFocus();
        // A key that does not toggle is not consumed, so the call returns false.
        assertEquals(false, row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
        row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("Locked Drama", ShadowToast.getTextOfLatestToast());
        // Only key-down toggles. A DPAD_CENTER key-up is not consumed and does not change the
        // lock.
        assertEquals(false, row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER)));
        row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals("Unlocked Drama", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutCategoriesTheEmptyViewShows() {
        RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", 0).edit().putString("username", "family").commit();
        ParentalControlActivitity activity = Robolectric.setupActivity(ParentalControlActivitity.class);
        TextView empty = activity.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No VOD categories found", empty.getText().toString());
    }

    @Test
    public void filterKeepsMatchingRowsAndShowsNoRecordView() throws Exception {
        store(true);
        LiveCategoryAdapter adapter = (LiveCategoryAdapter) categories().getAdapter();
        TextView noRecord = new TextView(RuntimeEnvironment.getApplication());
        // The adapter gets the query and the view it should show when nothing matches. "NEW"
        // matches only News, so case is ignored.
        adapter.showNoRecordFound("NEW", noRecord);
        // The filter result comes back through the main looper, so the test waits for the count.
        Loops.idleUntil(() -> adapter.getItemCount() == 1);
        assertEquals("News", adapter.categories.get(0).categoryName);
        assertEquals(View.GONE, noRecord.getVisibility());
        adapter.showNoRecordFound("western", noRecord);
        Loops.idleUntil(() -> adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, noRecord.getVisibility());
        // allCategories keeps all four rows, while categories holds only the filtered ones.
        assertEquals(4, adapter.allCategories.size());
    }
}
