/*
 * Closes the given popup on click when it is showing. Clicks with a null or hidden popup do
 * nothing.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupWindowDismissListener implements View.OnClickListener {
    public final PopupWindow popup;

    public PopupWindowDismissListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View it) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
