/*
 * Click listener that hands the ViewDetailsActivity context to DataHelper.handleDetailsClick. The
 * clicked view itself is not used.
 */
package app.ui.handlers;

import android.view.View;

import com.iptvBlinkPlayertest.Activity.ViewDetailsActivity;

import app.ui.utils.common.DataHelper;

public final class ViewDetailsClickListener implements View.OnClickListener {
    public final ViewDetailsActivity activity;

    public ViewDetailsClickListener(ViewDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        DataHelper.INSTANCE.handleDetailsClick(this.activity.context);
    }
}
