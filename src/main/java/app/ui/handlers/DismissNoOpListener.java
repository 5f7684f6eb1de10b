/*
 * Shared listener for dialogs whose dismissal needs no action. The single INSTANCE can be reused
 * wherever one is required.
 */
package app.ui.handlers;

import android.content.DialogInterface;

/**
 * Dismiss listener that does nothing.
 */
public final class DismissNoOpListener implements DialogInterface.OnDismissListener {
    public static final DismissNoOpListener INSTANCE = new DismissNoOpListener();

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
