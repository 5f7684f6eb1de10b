/*
 * Keeps the ViewPager of a ServiceActivity in step with its TabLayout and restyles tab labels when
 * the selection changes. Selecting a tab moves the pager to its position and styles its custom
 * view as selected, and unselecting styles it back. Positions 0 and 3 set the tv_tab_service_name
 * text to white or black directly, positions 1 and 2 go through TabBinder, and other positions
 * only move the pager.
 */
package app.ui.handlers;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.iptvBlinkPlayertest.R;

import app.ui.list.TabBinder;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceTabListener implements TabLayout.OnTabSelectedListener {
    public final ServiceActivity tabHost;
    /**
     * Styles the custom views of tabs 1 and 2 in both states.
     */
    public final TabBinder tabBinder;

    public ServiceTabListener(ServiceActivity tabHost, TabBinder tabBinder) {
        this.tabHost = tabHost;
        this.tabBinder = tabBinder;
    }

    /**
     * Reselecting does nothing, because the pager was moved when the tab was first selected.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab == null) {
            Intrinsics.checkNotNullParameter(tab, "tab");
            throw null;
        }

        View customView = tab.getCustomView();
        int viewPagerPosition = tab.getPosition();
        switch (viewPagerPosition) {
            case 0:
                // A tab without a custom view is skipped here, but at positions 1 and 2 a null
                // view is still passed to the binder.
                if (customView != null) {
                    TextView serviceName = (TextView) customView.findViewById(R.id.tv_tab_service_name);
                    // Passing null resets the label to the default typeface.
                    serviceName.setTypeface(null);
                    // Black marks the tab as not selected. onTabSelected sets white for the same positions, so
                    // the two colours must stay paired.
                    serviceName.setTextColor(Color.parseColor("#000000"));
                }
                break;
            case 1:
            case 2:
                tabBinder.setTabUnselected(customView, null);
                break;
            case 3:
                if (customView != null) {
                    TextView serviceName = (TextView) customView.findViewById(R.id.tv_tab_service_name);
                    serviceName.setTypeface(null);
                    serviceName.setTextColor(Color.parseColor("#000000"));
                }
                break;
        }

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            Intrinsics.checkNotNullParameter(tab, "tab");
            throw null;
        }

        ViewPager viewPager = this.tabHost.viewPager;
        if (viewPager != null) {
            // The pager moves before the label is styled, so the page changes even if the styling
            // fails.
            viewPager.setCurrentItem(tab.getPosition());
            View customView = tab.getCustomView();
            int viewPagerPosition = tab.getPosition();
            switch (viewPagerPosition) {
                case 0:
                    if (customView != null) {
                        TextView serviceName = (TextView) customView.findViewById(R.id.tv_tab_service_name);
                        serviceName.setTypeface(null);
                        serviceName.setTextColor(Color.parseColor("#ffffff"));
                    }
                    break;
                case 1:
                case 2:
                    tabBinder.setTabSelected(customView, null);
                    break;
                case 3:
                    if (customView != null) {
                        TextView serviceName = (TextView) customView.findViewById(R.id.tv_tab_service_name);
                        serviceName.setTypeface(null);
                        serviceName.setTextColor(Color.parseColor("#ffffff"));
                    }
                    break;
            }
        } else {
            // A tab selected before the host's viewPager is set throws.
            Intrinsics.throwJavaNpe();
            throw null;
        }
    }
}
