/*
 * Refreshes the clock on GeneralSettingsActivity. Each run formats the current time through
 * DataHelper.getCurrentTime, using the context from DateUtils.getContext rather than the
 * activity's own, formats the date from Calendar's Date.toString text, and writes both into the
 * time and date views. It does one refresh per run and does not reschedule itself.
 */
package app.ui.handlers;

import android.widget.TextView;

import com.iptvBlinkPlayertest.Activity.GeneralSettingsActivity;
import com.iptvBlinkPlayertest.R;

import app.ui.utils.common.DataHelper;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable updating the time and date TextViews in GeneralSettingsActivity.
 */
public final class GeneralClockUpdater implements Runnable {
    public final GeneralSettingsActivity activity;

    public GeneralClockUpdater(GeneralSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Any exception below, a failed null check included, is swallowed, so a failed refresh
        // leaves the shown text as it is.
        try {
            Calendar calendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(calendar, "Calendar.getInstance()");
            String currentTime = calendar.getTime().toString();
            Intrinsics.checkNotNullExpressionValue(currentTime, "currentTime.toString()");
            DataHelper dataHelper = DataHelper.INSTANCE;
            String time1 = dataHelper.getCurrentTime(DateUtils.getContext());
            String date1 = dataHelper.formatDate(currentTime);

            if (activity.findCachedViewById(R.id.time) != null) {
                TextView tv = (TextView) activity.findCachedViewById(R.id.time);
                Intrinsics.checkNotNullExpressionValue(tv, "time");
                tv.setText(time1);
            }

            if (activity.findCachedViewById(R.id.date) != null) {
                TextView tv2 = (TextView) activity.findCachedViewById(R.id.date);
                Intrinsics.checkNotNullExpressionValue(tv2, "date");
                tv2.setText(date1);
            }
        } catch (Exception ignored) {
        }
    }
}
