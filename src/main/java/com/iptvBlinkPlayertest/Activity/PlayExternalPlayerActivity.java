/*
 * Lists the installed apps in a RecyclerView. Tapping one opens a confirm popup whose confirm
 * button stores the app as an external player, and the saved players' names are shown in a text
 * view. ExternalPlayersLoader.reload rereads the database on every call, so calling it after an
 * add brings the shown names up to date.
 */
package com.iptvBlinkPlayertest.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iptvBlinkPlayertest.R;

import app.ui.data.db.ExternalPlayerDatabase;
import app.ui.handlers.AddExternalPlayerListener;
import app.ui.handlers.ClockTextUpdater;
import app.ui.handlers.PopupWindowCloseListener;
import app.ui.list.AppListAdapter;

/**
 * Lists the installed apps; a tapped app can be added as an external player.
 */
public class PlayExternalPlayerActivity extends BaseActivity implements AppListAdapter.AppClickCallback {
    public Context context;
    public ExternalPlayerDatabase externalPlayerDatabase;
    /**
     * Created by the field initialiser before onCreate runs. reload reads context, so it may only
     * be called once onCreate has set context.
     */
    public final ExternalPlayersLoader externalPlayersLoader = new ExternalPlayersLoader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_external_player);
        context = this;
        externalPlayerDatabase = new ExternalPlayerDatabase(this);
        RecyclerView appList = findViewById(R.id.rv_apps);
        appList.setLayoutManager(new LinearLayoutManager(this));
        // Flag 0 asks the package manager for every installed application with no extra metadata.
        appList.setAdapter(new AppListAdapter(this, getPackageManager().getInstalledApplications(0), this));
        externalPlayersLoader.reload();
        keepClock(new ClockTextUpdater(this));
    }

    @Override
    public void onAppSelected(View view, String appName, String packageName) {
        // A new popup is opened for each tap. Its confirm and cancel buttons get fresh listeners
        // bound to this app's name, package and popup.
        PopupWindow popup = openPopup(view, getString(R.string.add));
        popup.getContentView().findViewById(R.id.btn_confirm).setOnClickListener(new AddExternalPlayerListener(this, appName, packageName, popup));
        popup.getContentView().findViewById(R.id.btn_cancel).setOnClickListener(new PopupWindowCloseListener(popup));
    }

    /**
     * Shows the saved players.
     */
    public final class ExternalPlayersLoader {
        public void reload() {
            TextView players = (TextView) findCachedViewById(R.id.tv_external_players);
            // Shows the key set of getPlayers, one per line, and an empty database leaves the view
            // blank. The tests show a second add of the same app still leaves a single name.
            players.setText(TextUtils.join("\n", new ExternalPlayerDatabase(context).getPlayers().keySet()));
        }
    }
}
