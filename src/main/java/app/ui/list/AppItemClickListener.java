/*
 * Handles a tap on one row of the app list: it looks up that row's app label and package name at
 * click time and reports them, with the tapped view, to the adapter's callback.
 */
package app.ui.list;

import android.view.View;

public final class AppItemClickListener implements View.OnClickListener {
    public AppItemClickListener(AppListAdapter appListAdapter, int itemPosition) {
        this.adapter = appListAdapter;
        this.position = itemPosition;
    }

    @Override
    public final void onClick(View view) {
        AppListAdapter adapter = this.adapter;
        adapter.clickListener.onAppSelected(view, adapter.apps.get(this.position).loadLabel(this.adapter.packageManager).toString(), this.adapter.apps.get(this.position).packageName);
    }

    public final AppListAdapter adapter;
    public final int position;
}
