/*
 * Click listener for a popup action on VodActivityNewFlow. It passes the activity's context to
 * DataHelper.handleVodPopupClick and then dismisses the popup.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.PopupWindow;

import com.iptvBlinkPlayertest.Activity.VodActivityNewFlow;

import app.ui.utils.common.DataHelper;

public final class VodPopupActionListener implements View.OnClickListener {
    public final VodActivityNewFlow flow;
    public final PopupWindow popup;

    @Override
    public final void onClick(View it) {
        DataHelper.INSTANCE.handleVodPopupClick(flow.context);
        // Dismisses only after the handler runs, and a null popup throws here.
        this.popup.dismiss();
    }

    public VodPopupActionListener(VodActivityNewFlow flow, PopupWindow popup) {
        this.flow = flow;
        this.popup = popup;
    }
}
