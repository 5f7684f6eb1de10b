/*
 * Lets a remote or keyboard select a category row. A key-down of DPAD center or Enter performs a
 * click on the row's rl_category layout, which runs the CategoryClickListener the adapter attached
 * there.
 */
package app.ui.list;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.iptvBlinkPlayertest.R;

public final class CategoryKeyListener implements View.OnKeyListener {
    public CategoryKeyListener(LiveCategoryAdapter.CategoryViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key down on DPAD center or Enter triggers the category click
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            View itemView = this.holder.itemView;
            RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.rl_category);
            layout.performClick();
            // Returning true consumes the key-down, while key-ups and other keys return false and
            // go on to default handling.
            return true;
        } else {
            return false;
        }
    }

    public final LiveCategoryAdapter.CategoryViewHolder holder;
}
