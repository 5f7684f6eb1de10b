/*
 * Reads and writes strings in the private "services" SharedPreferences, using a service name as
 * the key. After each write, and also for a bare notify, it calls
 * ServiceActivity.showServiceValue, so that service's page shows the value. call writes
 * synchronously, dispatch writes asynchronously, and notifyChange writes nothing.
 */
package app.ui.client;

import android.content.Context;
import android.content.SharedPreferences;

import app.ui.handlers.ServiceActivity;

/**
 * The services screen's client of its key and value store. After each hand-off the screen's page
 * for that service (the key) shows the value.
 */
public final class ServiceClient {
    private final ServiceActivity activity;
    private final SharedPreferences store;

    public ServiceClient(ServiceActivity activity) {
        this.activity = activity;
        this.store = activity.getSharedPreferences("services", Context.MODE_PRIVATE);
    }

    /** The value stored for a service. */
    public String get(String key) {
        // A key that was never stored gives the empty string, never null.
        return store.getString(key, "");
    }

    /** Stores the value at once. */
    public void call(String key, String value) {
        // commit blocks until the value is on disk. The page update that follows touches a view,
        // so callers must be on the UI thread.
        store.edit().putString(key, value).commit();
        activity.showServiceValue(key, value);
    }

    /** Stores the value in the background. */
    public void dispatch(String key, String value) {
        // apply returns before the value reaches disk, but later calls to get already see the new
        // value.
        store.edit().putString(key, value).apply();
        activity.showServiceValue(key, value);
    }

    /** Stores nothing. */
    public void notifyChange(String key, String value) {
        activity.showServiceValue(key, value);
    }
}
