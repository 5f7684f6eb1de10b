/*
 * Shows the saved number of days for the EPG auto-update and lets the user pick 1 to 7 from a list
 * dialog. The pick ends up under the "autoUpdateEpgDays" key in the "generalSettings" preferences,
 * which is the key setAutoUpdateEpgDays writes. The screen also keeps a clock running through
 * GeneralClockUpdater.
 */
package com.iptvBlinkPlayertest.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.iptvBlinkPlayertest.R;

import app.ui.handlers.DateUtils;
import app.ui.handlers.DismissNoOpListener;
import app.ui.handlers.EpgDaysDialogListener;
import app.ui.handlers.GeneralClockUpdater;

/**
 * General settings: how many days the EPG auto-update covers.
 */
public class GeneralSettingsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_settings);
        DateUtils.context = getApplicationContext();
        TextView epgDays = (TextView) findCachedViewById(R.id.tv_auto_update_epg_days);
        // Defaults to 1 when nothing is saved yet, which matches the first dialog item.
        epgDays.setText(String.valueOf(getSharedPreferences("generalSettings", Context.MODE_PRIVATE).getInt("autoUpdateEpgDays", 1)));
        // Item indexes 0 to 6 stand for 1 to 7 days, so picking index 3 shows and saves 4.
        epgDays.setOnClickListener(view -> new AlertDialog.Builder(this)
                .setItems(new String[]{"1", "2", "3", "4", "5", "6", "7"}, new EpgDaysDialogListener(this))
                .setOnDismissListener(DismissNoOpListener.INSTANCE)
                .show());
        keepClock(new GeneralClockUpdater(this));
    }

    /**
     * apply() writes in the background, but a later read of the same preferences in this process
     * already sees the new value.
     */
    public static void setAutoUpdateEpgDays(GeneralSettingsActivity activity, int days) {
        activity.getSharedPreferences("generalSettings", Context.MODE_PRIVATE).edit().putInt("autoUpdateEpgDays", days).apply();
    }
}
