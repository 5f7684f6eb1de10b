/*
 * Runnable that passes one key/value pair to call on the owner activity's serviceClient.
 */
package app.ui.handlers;

import app.ui.client.ServiceClient;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceCallRunnable implements Runnable {
    public final ServiceCallOwner owner;
    public final String key;
    public final String value;

    @Override
    public final void run() {
        ServiceClient serviceClient = owner.activity.serviceClient;
        // The client is looked up when the runnable runs, not when it is built, and if it is still
        // null the run throws.
        if (serviceClient != null) {
            serviceClient.call(key, value);
        } else {
            Intrinsics.throwJavaNpe();
            throw null;
        }
    }

    public ServiceCallRunnable(ServiceCallOwner owner, String key, String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }
}
