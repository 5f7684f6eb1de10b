/*
 * Builds one TextView page per entry of the service_names array, and each page first shows the
 * value that ServiceClient has stored under that name. The same page objects are handed to a
 * ViewPager and reused. A TabLayout gets one custom tab per name, and a ServiceTabListener is
 * given a TabBinder. ServiceClient calls showServiceValue after each write, which finds the page
 * by name and replaces its text. onCreate must run before the client's callbacks, because they use
 * the pages array.
 */
package app.ui.handlers;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.iptvBlinkPlayertest.R;

import java.util.Arrays;

import app.ui.client.ServiceClient;
import app.ui.list.TabBinder;

/**
 * The services: four tabs over a pager whose pages show what the service client holds.
 */
public class ServiceActivity extends Activity {
    public ViewPager viewPager;
    public ServiceClient serviceClient;
    private String[] serviceNames;
    TextView[] pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        serviceClient = new ServiceClient(this);
        serviceNames = getResources().getStringArray(R.array.service_names);
        // pages runs parallel to serviceNames, so index i is always the page of service i.
        pages = new TextView[serviceNames.length];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new TextView(this);
            // A service with no stored value starts with an empty page.
            pages[i].setText(serviceClient.get(serviceNames[i]));
        }
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                // Each page object is its own view, so an identity check is enough.
                return view == page;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same TextView returns each time it is instantiated; destroyItem removes it
                // first, so it never has two parents.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object page) {
                container.removeView((View) page);
            }
        });
        TabLayout tabs = findViewById(R.id.tab_layout);
        // The listener is added before the tabs, so it also hears the selection that the first
        // addTab makes.
        tabs.addOnTabSelectedListener(new ServiceTabListener(this, new TabBinder()));
        for (String name : serviceNames) {
            TabLayout.Tab tab = tabs.newTab().setCustomView(R.layout.tab_service);
            ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_service_name)).setText(name);
            tabs.addTab(tab);
        }
    }

    /**
     * The page of that service shows the value.
     */
    public void showServiceValue(String key, String value) {
        // Takes the first name equal to the key. A key that is not in the array is ignored, and
        // with duplicate names only the first page changes.
        int position = Arrays.asList(serviceNames).indexOf(key);
        if (position >= 0) {
            pages[position].setText(value);
        }
    }
}
