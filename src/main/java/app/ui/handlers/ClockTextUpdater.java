/*
 * Refreshes the clock on PlayExternalPlayerActivity. Each run formats the current time through
 * DataHelper.getCurrentTime with the activity's context, formats the date from Calendar's
 * Date.toString text, and writes both into the time and date TextViews when those views are
 * present. It does one refresh per run and does not schedule itself again.
 */
package app.ui.handlers;

import android.widget.TextView;

import com.iptvBlinkPlayertest.Activity.PlayExternalPlayerActivity;
import com.iptvBlinkPlayertest.R;

import app.ui.utils.common.DataHelper;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable updating the time and date TextViews in PlayExternalPlayerActivity.
 */
public final class ClockTextUpdater implements Runnable {
    public final PlayExternalPlayerActivity activity;

    public ClockTextUpdater(PlayExternalPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Any exception below is swallowed, so a failure leaves whatever text is already shown and
        // nothing reaches the caller.
        try {
            Calendar calendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(calendar, "Calendar.getInstance()");
            // The date is formatted from this default Date.toString text, not from a pattern
            // chosen here.
            String currentTime = calendar.getTime().toString();
            Intrinsics.checkNotNullExpressionValue(currentTime, "currentTime.toString()");
            DataHelper dataHelper = DataHelper.INSTANCE;
            String time1 = dataHelper.getCurrentTime(this.activity.context);
            String date1 = dataHelper.formatDate(currentTime);

            // A missing view is skipped, so a layout without a time or date view just gets no
            // update.
            if (activity.findCachedViewById(R.id.time) != null) {
                TextView tv = (TextView) activity.findCachedViewById(R.id.time);
                if (tv != null) {
                    tv.setText(time1);
                } else {
                    Intrinsics.throwJavaNpe();
                    throw null;
                }
            }

            if (activity.findCachedViewById(R.id.date) != null) {
                TextView tv2 = (TextView) activity.findCachedViewById(R.id.date);
                if (tv2 != null) {
                    tv2.setText(date1);
                } else {
                    Intrinsics.throwJavaNpe();
                    throw null;
                }
            }
        } catch (Exception ignored) {
        }
    }
}
