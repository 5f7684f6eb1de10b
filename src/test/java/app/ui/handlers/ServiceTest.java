/*
 * Robolectric tests for ServiceActivity. They check that tab selection keeps the pager and the
 * label colours in step, and that the three owner classes deliver values to the pages through the
 * main thread when called from a background thread. They also check that a missing serviceClient
 * is skipped by notify but makes call and dispatch throw.
 */
package app.ui.handlers;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.iptvBlinkPlayertest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    /**
     * Reads the current text colour of the service-name label inside the tab's custom view.
     */
    private static int labelColour(TabLayout tabs, int position) {
        return ((TextView) tabs.getTabAt(position).getCustomView().findViewById(R.id.tv_tab_service_name)).getCurrentTextColor();
    }

    @Test
    public void selectingATabMovesThePagerAndStylesEveryLabel() {
        ServiceActivity activity = Robolectric.setupActivity(ServiceActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(Color.WHITE, labelColour(tabs, 0));
        // Each pair is {tab to select, tab selected before it}. The sequence 0→2→3→1→0 checks
        // every tab turning white when chosen and black when left.
        for (int[] move : new int[][]{{2, 0}, {3, 2}, {1, 3}, {0, 1}}) {
            tabs.getTabAt(move[0]).select();
            assertEquals(move[0], activity.viewPager.getCurrentItem());
            assertEquals(Color.WHITE, labelColour(tabs, move[0]));
            assertEquals(Color.BLACK, labelColour(tabs, move[1]));
        }
    }

    @Test
    public void ownersHandValuesToTheClientOnTheUiThread() throws Exception {
        ServiceActivity activity = Robolectric.setupActivity(ServiceActivity.class);
        // Runs the owners off the main thread, so their results can only reach the pages by being
        // posted to the main looper.
        Thread other = new Thread(() -> {
            new ServiceCallOwner(activity).call("Live TV", "on air");
            new ServiceDispatchOwner(activity).dispatch("Movies", "queued");
            new ServiceNotifyOwner(activity).notifyChange("Series", "changed");
        });
        other.start();
        other.join();
        // Drains the main looper so the posted updates run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("on air", activity.pages[0].getText().toString());
        assertEquals("queued", activity.pages[1].getText().toString());
        assertEquals("changed", activity.pages[2].getText().toString());

        // A new activity shows the call and dispatch values again but not the notify value, so
        // only the first two outlive the activity.
        ServiceActivity reopened = Robolectric.setupActivity(ServiceActivity.class);
        assertEquals("on air", reopened.pages[0].getText().toString());
        assertEquals("queued", reopened.pages[1].getText().toString());
        assertEquals("", reopened.pages[2].getText().toString());
    }

    @Test
    public void withoutClientNotifyIsSkippedAndTheOthersFail() {
        ServiceActivity activity = Robolectric.setupActivity(ServiceActivity.class);
        activity.serviceClient = null;
        // With no client, notify returns without throwing.
        new ServiceNotifyRunnable(new ServiceNotifyOwner(activity), "Series", "changed").run();
        // With no client, call and dispatch both throw NullPointerException.
        assertThrows(NullPointerException.class, () -> new ServiceCallRunnable(new ServiceCallOwner(activity), "Live TV", "x").run());
        assertThrows(NullPointerException.class, () -> new ServiceDispatchRunnable(new ServiceDispatchOwner(activity), "Movies", "x").run());
    }
}
