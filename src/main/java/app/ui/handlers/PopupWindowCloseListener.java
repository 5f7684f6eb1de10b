/*
 * Click listener that closes the given popup if it is showing. A null popup or one already closed
 * is ignored.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupWindowCloseListener implements View.OnClickListener {
    public final PopupWindow popup;

    public PopupWindowCloseListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
