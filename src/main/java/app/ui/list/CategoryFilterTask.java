/*
 * Filters the adapter's full category list down to names that contain the text, ignoring case, on
 * whatever thread calls run. It then posts the result to the main looper. There it replaces both
 * of the adapter's working lists, refreshes the adapter, and shows the no-record view only when
 * nothing matched.
 */
package app.ui.list;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import app.model.Category;

/**
 * Keeps the categories whose name holds the text (any case), off the UI thread, then shows them on
 * the UI thread with the no-record view shown only when none match.
 */
public final class CategoryFilterTask implements Runnable {
    public final LiveCategoryAdapter adapter;
    public final String text;
    public final TextView noRecordView;

    public CategoryFilterTask(LiveCategoryAdapter adapter, String text, TextView noRecordView) {
        this.adapter = adapter;
        this.text = text;
        this.noRecordView = noRecordView;
    }

    @Override
    public void run() {
        // Locale.ROOT keeps case folding the same on every device; for example "ne" matches
        // "News". An empty text matches every category that has a name.
        String query = text.toLowerCase(Locale.ROOT);
        ArrayList<Category> matches = new ArrayList<>();
        for (Category category : adapter.allCategories) {
            // Categories with a null name never match, not even for an empty text.
            if (category.categoryName != null && category.categoryName.toLowerCase(Locale.ROOT).contains(query)) {
                matches.add(category);
            }
        }
        // matches is complete before it is posted and is never changed afterwards, and the
        // adapter's fields are only set on the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            adapter.filteredCategories = matches;
            // Both fields point to the same list object.
            adapter.categories = matches;
            adapter.notifyDataSetChanged();
            noRecordView.setVisibility(matches.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
