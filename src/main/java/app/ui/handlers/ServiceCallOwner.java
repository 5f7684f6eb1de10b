/*
 * Posts a ServiceCallRunnable carrying this owner, key and value to the main looper. call returns
 * at once, and the runnable runs later on the UI thread, after anything posted earlier.
 */
package app.ui.handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands a key and value to the services screen's client on the UI thread, from any thread.
 */
public final class ServiceCallOwner {
    public final ServiceActivity activity;

    public ServiceCallOwner(ServiceActivity activity) {
        this.activity = activity;
    }

    public void call(String key, String value) {
        new Handler(Looper.getMainLooper()).post(new ServiceCallRunnable(this, key, value));
    }
}
