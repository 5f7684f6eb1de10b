/*
 * Loads the saved series from ProfileStore once in onCreate. An ArrayAdapter shows them by name. A
 * long press opens the shared confirm popup: its confirm button gets a SeriesDeleteListener with
 * the series id, row position and popup, and cancel gets a PopupWindowCloseListener.
 * notifySeriesRemoved moves the selection after a row is gone. EmptyView shows the "no series"
 * text.
 */
package app.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iptvBlinkPlayertest.Activity.BaseActivity;
import com.iptvBlinkPlayertest.R;

import java.util.ArrayList;

import app.model.db.ProfileStore;
import app.model.series.Series;
import app.ui.handlers.PopupWindowCloseListener;

/**
 * The profile's series; a long press on one offers to delete it.
 */
public class SeriesActivity extends BaseActivity {
    public Context context;
    public ArrayList<Series> seriesList;
    public ArrayAdapter<Series> adapter;
    public final EmptyView emptyView = new EmptyView();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        context = this;
        seriesList = new ProfileStore(this).getSeries();
        // The adapter is backed by seriesList itself, so changes to that list show after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, seriesList);
        listView = findViewById(R.id.lv_series);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener((parent, row, position, id) -> {
            PopupWindow popup = openPopup(row, getString(R.string.delete));
            // The id and position are read when the popup opens, so the delete acts on the row
            // that was pressed.
            popup.getContentView().findViewById(R.id.btn_confirm).setOnClickListener(new SeriesDeleteListener(this, seriesList.get(position).seriesId, position, popup));
            popup.getContentView().findViewById(R.id.btn_cancel).setOnClickListener(new PopupWindowCloseListener(popup));
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
        // Checked only once, at start; the empty text is not shown here when later deletes empty
        // the list.
        if (seriesList.isEmpty()) {
            emptyView.showEmptyState();
        }
    }

    /**
     * The row at that position is gone: the selection moves to the row that took its place.
     */
    public void notifySeriesRemoved(int position) {
        // Removing the last of three rows makes position 2 into min(2, 1) = 1; when the list
        // becomes empty the value is -1.
        listView.setSelection(Math.min(position, seriesList.size() - 1));
    }

    /**
     * The "no series" text.
     */
    public final class EmptyView {
        /**
         * Looks the view up on every call, so tv_no_series must be in activity_series.
         */
        public void showEmptyState() {
            findViewById(R.id.tv_no_series).setVisibility(View.VISIBLE);
        }
    }
}
