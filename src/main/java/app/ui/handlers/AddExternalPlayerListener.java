/*
 * Runs when the user confirms adding an external player from a popup on
 * PlayExternalPlayerActivity. The click replaces the activity's externalPlayerDatabase with a new
 * helper, asks it whether appName is already stored, and inserts an appname/packagename row into
 * table_external_player only when it is not. A successful insert closes the write handle, shows a
 * toast built from appName and a string resource, and asks the activity's externalPlayersLoader to
 * reload. An SQLiteException shows the not-saved toast instead.
 */
package app.ui.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.view.View;
import android.widget.PopupWindow;

import com.iptvBlinkPlayertest.Activity.PlayExternalPlayerActivity;
import com.iptvBlinkPlayertest.R;

import app.ui.data.db.ExternalPlayerDatabase;
import app.ui.utils.common.DataHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the chosen external player unless it is already saved, then closes the popup.
 */
public final class AddExternalPlayerListener implements View.OnClickListener {
    public final PlayExternalPlayerActivity activity;
    public final String appName;
    public final String packageName;
    public final PopupWindow popup;

    public AddExternalPlayerListener(PlayExternalPlayerActivity activity, String appName, String packageName, PopupWindow popup) {
        this.activity = activity;
        this.appName = appName;
        this.packageName = packageName;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        // A new helper is built on every click and stored on the activity, so later code on the
        // activity uses this instance.
        activity.externalPlayerDatabase = new ExternalPlayerDatabase(activity);
        Boolean isPlayerExist = activity.externalPlayerDatabase != null ? activity.externalPlayerDatabase.playerExists(appName) : null;
        if (isPlayerExist == null) {
            Intrinsics.throwJavaNpe();
            throw null;
        } else if (!isPlayerExist) {
            ExternalPlayerDatabase playerDatabase = activity.externalPlayerDatabase;
            if (playerDatabase != null) {
                try {
                    // The writable handle is kept on the helper's database field, and both the
                    // insert and the close below read it from there.
                    playerDatabase.database = playerDatabase.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("appname", appName);
                    values.put("packagename", packageName);
                    SQLiteDatabase database = playerDatabase.database;
                    if (database == null) {
                        Intrinsics.throwJavaNpe();
                        throw null;
                    }
                    // Runs inside the try, so an SQLiteException from the insert skips the close,
                    // the success toast and the reload and goes to the catch.
                    database.insertOrThrow("table_external_player", null, values);
                    SQLiteDatabase openDatabase = playerDatabase.database;
                    if (openDatabase == null) {
                        Intrinsics.throwJavaNpe();
                        throw null;
                    }
                    openDatabase.close();
                    DataHelper.INSTANCE.showToast(activity.context, appName + " " + activity.getResources().getString(R.string.added_external_player));
                    // The loader is asked to reload only after the row is written and the handle
                    // closed.
                    activity.externalPlayersLoader.reload();
                } catch (SQLiteException e) {
                    DataHelper.INSTANCE.showToast(activity.context, appName + " " + activity.getResources().getString(R.string.external_player_not_saved));
                }
            }
        } else {
            DataHelper.INSTANCE.showToast(activity.context, "Already Added");
        }
        // Reached after a duplicate, a successful insert or an SQLite error, so the popup closes
        // in each of those cases.
        if (popup != null && popup.isShowing()) popup.dismiss();
    }
}
