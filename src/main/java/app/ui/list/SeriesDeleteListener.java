/*
 * Deletes one series through a popup's delete action. It removes the series from the ProfileStore
 * by id and drops it from the activity's list at the given position. Then it refreshes the
 * adapter, shows the empty state if no series remain, toasts a confirmation and closes the popup.
 */
package app.ui.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.iptvBlinkPlayertest.R;

import java.util.ArrayList;

import app.ui.utils.common.DataHelper;
import app.model.db.ProfileStore;
import app.model.series.Series;

public final class SeriesDeleteListener implements View.OnClickListener {
    public SeriesDeleteListener(SeriesActivity seriesActivity, String id, int itemPosition, PopupWindow window) {
        this.position = itemPosition;
        this.popup = window;
        this.parent = seriesActivity;
        seriesId = id;
    }

    @Override
    public final void onClick(View v) {
        ProfileStore profileStore = new ProfileStore(parent.context);
        profileStore.deleteSeries(seriesId);
        ArrayList<Series> seriesList = parent.seriesList;
        // Removal is by index, so position must still point at this series id. Removing an item
        // shifts every later item down by one.
        seriesList.remove(position);
        parent.adapter.notifyDataSetChanged();
        parent.notifySeriesRemoved(position);

        seriesList = parent.seriesList;
        if (seriesList != null) {
            if (seriesList.size() == 0) {
                // This check runs after the removal, so deleting the last series switches the
                // screen to its empty state.
                parent.emptyView.showEmptyState();
            }
        }

        DataHelper helper = DataHelper.INSTANCE;
        Context ctx = parent.context;
        String str = ((Activity) ctx).getResources().getString(R.string.seires_deleted_successfully);
        helper.showToast(ctx, str);
        popup.dismiss();
    }

    public final SeriesActivity parent;
    public final String seriesId;
    public final int position;
    public final PopupWindow popup;
}
