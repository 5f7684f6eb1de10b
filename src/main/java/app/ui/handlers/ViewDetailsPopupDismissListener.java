/*
 * Click listener that dismisses the popup currently stored on ViewDetailsActivity.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.PopupWindow;

import com.iptvBlinkPlayertest.Activity.ViewDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewDetailsPopupDismissListener implements View.OnClickListener {
    public final ViewDetailsActivity activity;

    @Override
    public final void onClick(View it) {
        // The popup is read at click time, so a popup set after construction is the one closed. If
        // none is set, the click throws.
        PopupWindow popupWindow = activity.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            Intrinsics.throwJavaNpe();
            throw null;
        }
    }

    public ViewDetailsPopupDismissListener(ViewDetailsActivity activity) {
        this.activity = activity;
    }
}
