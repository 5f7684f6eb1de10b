/*
 * Posts a ServiceDispatchRunnable carrying this owner, key and value to the main looper. dispatch
 * returns at once, and the runnable runs later on the UI thread, in posting order.
 */
package app.ui.handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands a key and value to the services screen's client on the UI thread, from any thread.
 */
public final class ServiceDispatchOwner {
    public final ServiceActivity activity;

    public ServiceDispatchOwner(ServiceActivity activity) {
        this.activity = activity;
    }

    public void dispatch(String key, String value) {
        new Handler(Looper.getMainLooper()).post(new ServiceDispatchRunnable(this, key, value));
    }
}
