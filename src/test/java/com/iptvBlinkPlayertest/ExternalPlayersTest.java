/*
 * Robolectric tests for the external player screens. They cover adding an installed app through
 * the confirm popup, refusing a second add of the same package, and closing the popup on cancel.
 * They also check that a choice in PlayerSettingsActivity is saved under one category only, and
 * that a fresh activity shows it checked.
 */
package com.iptvBlinkPlayertest;

import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iptvBlinkPlayertest.Activity.PlayExternalPlayerActivity;
import com.iptvBlinkPlayertest.Activity.PlayerSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ui.data.db.ExternalPlayerDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExternalPlayersTest {
    /**
     * Clicks the row whose package name matches and returns the latest popup. Only rows currently
     * attached to the RecyclerView are searched. If none match, whatever popup was opened last is
     * returned.
     */
    private PopupWindow tapApp(PlayExternalPlayerActivity activity, String packageName) {
        RecyclerView apps = activity.findViewById(R.id.rv_apps);
        for (int i = 0; i < apps.getChildCount(); i++) {
            View row = apps.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_packagename)).getText().toString().equals(packageName)) {
                row.findViewById(R.id.ll_outer).performClick();
            }
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void addsTappedAppOnceAndCancelCloses() {
        // Registers an installed package with a label, so the screen's getInstalledApplications
        // call lists it.
        PackageInfo app = new PackageInfo();
        app.packageName = "org.video.player";
        app.applicationInfo = new android.content.pm.ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.nonLocalizedLabel = "Video Player";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        PlayExternalPlayerActivity activity = Robolectric.setupActivity(PlayExternalPlayerActivity.class);
        // Lets posted work, such as the clock update, run before the time and date views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((TextView) activity.findViewById(R.id.time)).getText().toString().isEmpty());
        assertFalse(((TextView) activity.findViewById(R.id.date)).getText().toString().isEmpty());

        PopupWindow popup = tapApp(activity, "org.video.player");
        popup.getContentView().findViewById(R.id.btn_confirm).performClick();
        // The toast names the app by its label, not by its package.
        assertEquals("Video Player added as an external player", ShadowToast.getTextOfLatestToast());
        assertEquals("Video Player", ((TextView) activity.findViewById(R.id.tv_external_players)).getText().toString());
        // Confirming also closes the popup and refreshes the shown list.
        assertFalse(popup.isShowing());

        // Adding the same package again is refused with a toast, and the stored count stays at 1.
        tapApp(activity, "org.video.player").getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("Already Added", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new ExternalPlayerDatabase(activity).getPlayers().size());

        popup = tapApp(activity, "org.video.player");
        popup.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void playerChoiceIsSavedForItsCategoryOnly() {
        ContentValues player = new ContentValues();
        player.put("appname", "Video Player");
        player.put("packagename", "org.video.player");
        // Inserts a player row straight into the table, so the settings screen has exactly one
        // external option.
        new ExternalPlayerDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("table_external_player", null, player);
        PlayerSettingsActivity activity = Robolectric.setupActivity(PlayerSettingsActivity.class);
        RadioGroup movies = activity.findViewById(R.id.rg_movies);
        // Two buttons: the built-in player plus the one saved player.
        assertEquals(2, movies.getChildCount());
        // Clicking the second button fires the movies group's listener, which saves that player's
        // package.
        movies.getChildAt(1).performClick();
        assertEquals("movies", activity.selectedCategory);

        // A new activity has to read the saved choice back from preferences.
        activity = Robolectric.setupActivity(PlayerSettingsActivity.class);
        movies = activity.findViewById(R.id.rg_movies);
        RadioGroup live = activity.findViewById(R.id.rg_live);
        assertEquals("Video Player", ((RadioButton) movies.findViewById(movies.getCheckedRadioButtonId())).getText().toString());
        // Live has nothing saved, which matches the built-in player's empty package, so that
        // button is checked.
        assertEquals("Built-in player", ((RadioButton) live.findViewById(live.getCheckedRadioButtonId())).getText().toString());
        assertEquals("org.video.player", activity.getSharedPreferences("selectedPlayer", 0).getString("movies", null));
        // Catch-up was never written, so the key is absent and getString returns the default null.
        // This also shows the initial checks saved nothing.
        assertEquals(null, activity.getSharedPreferences("selectedPlayer", 0).getString("catchup", null));
    }
}
