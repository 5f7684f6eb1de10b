/*
 * Shared base for screens. It caches looked-up views, runs an optional clock updater once a second
 * while the screen is resumed, and shows the confirm popup in the window's centre. A subclass
 * registers its updater with keepClock before onResume. clockTick then runs the updater and
 * reposts itself until onPause removes it.
 */
package com.iptvBlinkPlayertest.Activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.iptvBlinkPlayertest.R;

import java.util.HashMap;

/**
 * What the app's screens share: views looked up once and kept, a clock updated each second while
 * the screen is shown, and the confirm popup.
 */
public class BaseActivity extends Activity {
    /**
     * Lives as long as the activity, and views are stored here on their first lookup.
     */
    private final HashMap<Integer, View> viewCache = new HashMap<>();
    private final Handler clockHandler = new Handler(Looper.getMainLooper());
    private Runnable clockUpdater;
    private final Runnable clockTick = new Runnable() {
        @Override
        public void run() {
            clockUpdater.run();
            // Reposting after the updater runs means ticks drift by the updater's own running
            // time.
            clockHandler.postDelayed(this, 1000);
        }
    };

    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        // Misses are not stored, so an id that has no view is looked up again on every call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * The updater is posted now and again each second while the screen is shown.
     */
    protected void keepClock(Runnable updater) {
        // Takes effect at the next onResume; calling it while the screen is already resumed starts
        // no ticks.
        clockUpdater = updater;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (clockUpdater != null) {
            // Posting instead of running directly puts the first tick after onResume has finished.
            clockHandler.post(clockTick);
        }
    }

    @Override
    protected void onPause() {
        // Removing the pending tick breaks the chain. Without it the clock would keep running in
        // the background, and the next onResume would start a second chain.
        clockHandler.removeCallbacks(clockTick);
        super.onPause();
    }

    /**
     * Shows the popup with a confirm button (btn_confirm, labelled confirmText) and a cancel button
     * (btn_cancel); the caller sets their listeners.
     */
    protected PopupWindow openPopup(View anchor, String confirmText) {
        // Inflated with no parent, so the root's layout params are ignored; WRAP_CONTENT below
        // sets the size.
        View layout = getLayoutInflater().inflate(R.layout.popup_confirm, null);
        ((Button) layout.findViewById(R.id.btn_confirm)).setText(confirmText);
        // true makes the popup focusable, so it takes key presses such as back.
        PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The anchor only supplies the window; the popup is centred in it, whatever the anchor's
        // position.
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return popup;
    }
}
