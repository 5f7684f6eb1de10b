/*
 * Applies the given typeface and a fixed colour to the tv_tab_service_name text inside a tab's
 * custom view: white when selected, black when not.
 */
package app.ui.list;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.iptvBlinkPlayertest.R;

/**
 * Styles the labels of the services screen's tabs 1 and 2: white when selected, black when not.
 */
public final class TabBinder {
    public void setTabSelected(View customView, Typeface typeface) {
        style(customView, typeface, Color.WHITE);
    }

    public void setTabUnselected(View customView, Typeface typeface) {
        style(customView, typeface, Color.BLACK);
    }

    private static void style(View customView, Typeface typeface, int color) {
        // A tab without a custom view is skipped, so null does nothing.
        if (customView != null) {
            TextView serviceName = (TextView) customView.findViewById(R.id.tv_tab_service_name);
            serviceName.setTypeface(typeface);
            serviceName.setTextColor(color);
        }
    }
}
