/*
 * Robolectric tests for the EPG days dialog. They check that picking an item closes the dialog,
 * shows the number and saves it, with item index i meaning i+1 days. They also check that a new
 * activity reads the saved value back.
 */
package com.iptvBlinkPlayertest;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.iptvBlinkPlayertest.Activity.GeneralSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsTest {
    /**
     * Opens the dialog by clicking the days view, clicks the item at the given index, checks that
     * the dialog closed and returns the text now shown.
     */
    private static String choose(GeneralSettingsActivity activity, int item) {
        TextView days = activity.findViewById(R.id.tv_auto_update_epg_days);
        days.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        assertFalse(dialog.isShowing());
        return days.getText().toString();
    }

    @Test
    public void fourthItemSavesFourDays() {
        GeneralSettingsActivity activity = Robolectric.setupActivity(GeneralSettingsActivity.class);
        // Lets posted work, such as the clock update, run before the time and date are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((TextView) activity.findViewById(R.id.time)).getText().toString().isEmpty());
        assertFalse(((TextView) activity.findViewById(R.id.date)).getText().toString().isEmpty());
        // Nothing is saved yet, so the default of 1 is shown.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_auto_update_epg_days)).getText().toString());
        assertEquals("4", choose(activity, 3));

        // The fresh activity shows 4, which proves the value was saved and not only displayed.
        activity = Robolectric.setupActivity(GeneralSettingsActivity.class);
        assertEquals("4", ((TextView) activity.findViewById(R.id.tv_auto_update_epg_days)).getText().toString());
    }

    @Test
    public void firstAndLastItemsAreOneAndSevenDays() {
        GeneralSettingsActivity activity = Robolectric.setupActivity(GeneralSettingsActivity.class);
        assertEquals("1", choose(activity, 0));
        assertEquals("7", choose(activity, 6));
        // The last pick wins. The default of 0 here would only show if nothing had been saved.
        assertEquals(7, activity.getSharedPreferences("generalSettings", 0).getInt("autoUpdateEpgDays", 0));
    }
}
