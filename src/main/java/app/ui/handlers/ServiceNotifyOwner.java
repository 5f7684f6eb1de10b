/*
 * Posts a ServiceNotifyRunnable carrying this owner, key and value to the main looper.
 * notifyChange returns at once, and the runnable runs later on the UI thread, in posting order.
 */
package app.ui.handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands a key and value to the services screen's client on the UI thread, from any thread.
 */
public final class ServiceNotifyOwner {
    public final ServiceActivity activity;

    public ServiceNotifyOwner(ServiceActivity activity) {
        this.activity = activity;
    }

    public void notifyChange(String key, String value) {
        new Handler(Looper.getMainLooper()).post(new ServiceNotifyRunnable(this, key, value));
    }
}
