/*
 * Writes the parsed EPG channels into the category database off the main thread, then reports the
 * result and leaves the import screen. doInBackground inserts the activity's epgChannels list.
 * onPostExecute runs on the main thread: it shows a toast with the channel count, marks the EPG
 * import status as Finished and picks the next screen from the action of the intent that started
 * the activity. All state is read through owner.activity, so epgChannels and database must be set
 * before execute is called.
 */
package app.ui.handlers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;

import com.iptvBlinkPlayertest.Activity.ImportEPGActivity;
import com.iptvBlinkPlayertest.Activity.LiveActivityNewFlow;
import com.iptvBlinkPlayertest.Activity.NewDashboardActivity;
import com.iptvBlinkPlayertest.R;

import app.model.db.CategoryDatabase;
import app.ui.utils.common.DataHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * The task keeps owner, which reaches the activity through owner.activity, so it can outlive that
 * activity.
 */
@SuppressLint("StaticFieldLeak")
public final class EpgImportTask extends AsyncTask<String, Integer, Boolean> {
    public final ImportEPGActivity.EpgLoader owner;

    /**
     * The context argument is not stored. The constructor only checks that epgChannels is already
     * set and throws if it is not.
     */
    public EpgImportTask(ImportEPGActivity.EpgLoader owner, Context context) {
        this.owner = owner;
        if (owner.activity.epgChannels == null) {
            Intrinsics.throwJavaNpe();
            throw null;
        }

    }

    @Override
    public Boolean doInBackground(String[] params) {
        if (params == null) {
            Intrinsics.checkNotNullParameter(params, "params");
            throw null;
        }

        // Publishes 0 once, but onProgressUpdate only checks the array, so no progress is shown.
        publishProgress(0);
        if (owner.activity.database != null) {
            CategoryDatabase database = owner.activity.database;

            // If the activity has no database the insert is skipped, yet the task still returns
            // true.
            database.insertEpgChannels(owner.activity.epgChannels);
        }
        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {
        int liveCount = 0;
        if (owner.activity.epgChannels != null) {
            liveCount = owner.activity.epgChannels.size();
        } else {
            Intrinsics.throwJavaNpe();
            throw null;
        }

        // Fetches loginPrefs again here, and the skip value read below is not used.
        owner.activity.loginPreferences = owner.activity.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);

        if (owner.activity.loginPreferences != null) {
            owner.activity.loginPreferences.getString("skip", "");
        } else {
            Intrinsics.throwJavaNpe();
            throw null;
        }


        DataHelper.INSTANCE.showToast(owner.activity.context, owner.activity.getResources().getString(R.string.epg_imported) + " (" + liveCount + ")");
        if (owner.activity.database != null) {
            CategoryDatabase database = owner.activity.database;

            // Marks the EPG import, keyed "EPG" and "2", as Finished before the status is read
            // back.
            database.updateImportStatus("EPG", "2", "Finished");
        }

        CategoryDatabase statusDatabase = owner.activity.database;
        // A missing status row after the update throws and stops the navigation below.
        if ((statusDatabase != null ? statusDatabase.getImportStatus("EPG", "2") : null) == null) {
            Intrinsics.throwJavaNpe();
            throw null;
        }


        if (owner.activity.context != null) {
            Intent intent = owner.activity.getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "getIntent()");
            String action = intent.getAction();
            // With action redirect_epg_category the activity stays open, and the two live TV
            // actions open LiveActivityNewFlow. Any other action, null included, sets the status
            // to Completed and opens NewDashboardActivity. Every branch that navigates also
            // finishes this activity.
            if (!Intrinsics.areEqual("redirect_epg_category", action)) {
                Intent nextIntent;
                if (Intrinsics.areEqual("redirect_live_tv_epg_expired", action)) {
                    nextIntent = new Intent(owner.activity.context, LiveActivityNewFlow.class);
                    owner.activity.startActivity(nextIntent);
                    owner.activity.finish();
                } else if (Intrinsics.areEqual("redirect_live_tv_update_disabls", action)) {
                    nextIntent = new Intent(owner.activity.context, LiveActivityNewFlow.class);
                    owner.activity.startActivity(nextIntent);
                    owner.activity.finish();
                } else {
                    TextView statusView = (TextView) owner.activity.findCachedViewById(R.id.tv_epg_status);
                    if (statusView != null) {
                        statusView.setText("Completed");
                    }
                    nextIntent = new Intent(owner.activity.context, NewDashboardActivity.class);
                    owner.activity.startActivity(nextIntent);
                    owner.activity.finish();
                }
            }
        }

    }


    @Override
    public void onProgressUpdate(Integer[] progress) {
        if (progress == null) {
            Intrinsics.checkNotNullParameter(progress, "progress");
            throw null;
        }
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onPreExecute() {
    }
}
