/*
 * Tests deleting series from the series list. Two rows are seeded in ProfileStore's series table,
 * and each delete opens the long-press confirmation popup and confirms it. Each step then checks
 * the toast, the activity's in-memory list, the stored rows and the empty-state view.
 */
package com.iptvBlinkPlayertest;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.model.db.ProfileStore;
import app.ui.list.SeriesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SeriesTest {
    /**
     * Calls the long-click listener directly, with position passed as both position and id. The
     * latest popup window is the confirmation, and confirming must also dismiss it.
     */
    private static void delete(SeriesActivity activity, int position) {
        ListView list = activity.findViewById(R.id.lv_series);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void deletingRemovesSeriesAndTheLastShowsEmptyState() {
        SQLiteDatabase db = new ProfileStore(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (String[] series : new String[][]{{"s1", "Lighthouse"}, {"s2", "Harbour"}}) {
            ContentValues values = new ContentValues();
            values.put("series_id", series[0]);
            values.put("name", series[1]);
            db.insert("series", null, values);
        }
        db.close();
        SeriesActivity activity = Robolectric.setupActivity(SeriesActivity.class);
        assertEquals(2, ((ListView) activity.findViewById(R.id.lv_series)).getAdapter().getCount());

        // Deleting row 0 removes Lighthouse. Harbour becomes first in memory, one row stays
        // stored, and the empty view stays hidden.
        delete(activity, 0);
        assertEquals("Series deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Harbour", activity.seriesList.get(0).name);
        assertEquals(1, new ProfileStore(activity).getSeries().size());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_series).getVisibility());

        // Deleting the last series empties the table and shows the empty state.
        delete(activity, 0);
        assertEquals(0, new ProfileStore(activity).getSeries().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_series).getVisibility());
    }
}
