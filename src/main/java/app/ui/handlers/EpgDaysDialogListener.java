/*
 * Handles a pick in the auto-update EPG days dialog on GeneralSettingsActivity. The chosen row
 * index becomes a day count one higher. That count is saved through
 * GeneralSettingsActivity.setAutoUpdateEpgDays and shown in the tv_auto_update_epg_days view, and
 * then the dialog is cancelled.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.widget.TextView;

import com.iptvBlinkPlayertest.Activity.GeneralSettingsActivity;
import com.iptvBlinkPlayertest.R;

import kotlin.jvm.internal.Intrinsics;

public final class EpgDaysDialogListener implements DialogInterface.OnClickListener {
    /**
     * Target activity for both the static setter and the view lookup.
     */
    public final GeneralSettingsActivity activity;

    public EpgDaysDialogListener(GeneralSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each case maps row index which to which + 1 days. For example, which = 3 saves 4 and
        // shows "4", and rows 0 to 6 cover one to seven days.
        switch (which) {
            case 0:
                GeneralSettingsActivity.setAutoUpdateEpgDays(activity, 1);
                TextView textView = (TextView) activity.findCachedViewById(R.id.tv_auto_update_epg_days);
                // If the view is missing this throws after the new day count has already been
                // saved, and the dialog stays open.
                Intrinsics.checkNotNullExpressionValue(textView, "tv_auto_update_epg_days");
                textView.setText("1");
                // Cancelling closes the dialog once the choice is saved and shown.
                dialog.cancel();
                break;
            case 1:
                GeneralSettingsActivity.setAutoUpdateEpgDays(activity, 2);
                textView = (TextView) activity.findCachedViewById(R.id.tv_auto_update_epg_days);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_auto_update_epg_days");
                textView.setText("2");
                dialog.cancel();
                break;
            case 2:
                GeneralSettingsActivity.setAutoUpdateEpgDays(activity, 3);
                textView = (TextView) activity.findCachedViewById(R.id.tv_auto_update_epg_days);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_auto_update_epg_days");
                textView.setText("3");
                dialog.cancel();
                break;

            case 3:
                GeneralSettingsActivity.setAutoUpdateEpgDays(activity, 4);
                textView = (TextView) activity.findCachedViewById(R.id.tv_auto_update_epg_days);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_auto_update_epg_days");
                textView.setText("4");
                dialog.cancel();
                break;

            case 4:
                GeneralSettingsActivity.setAutoUpdateEpgDays(activity, 5);
                textView = (TextView) activity.findCachedViewById(R.id.tv_auto_update_epg_days);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_auto_update_epg_days");
                textView.setText("5");
                dialog.cancel();
                break;

            case 5:
                GeneralSettingsActivity.setAutoUpdateEpgDays(activity, 6);
                textView = (TextView) activity.findCachedViewById(R.id.tv_auto_update_epg_days);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_auto_update_epg_days");
                textView.setText("6");
                dialog.cancel();
                break;

            case 6:
                GeneralSettingsActivity.setAutoUpdateEpgDays(activity, 7);
                textView = (TextView) activity.findCachedViewById(R.id.tv_auto_update_epg_days);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_auto_update_epg_days");
                textView.setText("7");
                dialog.cancel();
                break;
            // Any index outside 0 to 6 changes nothing and leaves the dialog open.
            default:
                break;
        }
    }
}
