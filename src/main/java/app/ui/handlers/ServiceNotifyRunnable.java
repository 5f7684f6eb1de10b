/*
 * Runnable that passes one key/value pair to notifyChange on the owner activity's serviceClient.
 */
package app.ui.handlers;

import app.ui.client.ServiceClient;

public final class ServiceNotifyRunnable implements Runnable {
    public final ServiceNotifyOwner owner;
    public final String key;
    public final String value;

    @Override
    public final void run() {
        ServiceClient serviceClient = owner.activity.serviceClient;
        // Unlike the call and dispatch runnables, a null client is skipped silently here.
        if (serviceClient != null) {
            serviceClient.notifyChange(key, value);
        }

    }

    public ServiceNotifyRunnable(ServiceNotifyOwner owner, String key, String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }
}
