/*
 * Static holder of a Context read through getContext; it returns null until something assigns the
 * field.
 */
package app.ui.handlers;

import android.content.Context;

/**
 * Holds the application's context, set once as the settings screen starts.
 */
public final class DateUtils {
    public static Context context;

    public static Context getContext() {
        return context;
    }
}
