package c.g.b.c.d;

import android.util.Log;

/**
 * Stand-in for the Google ads SDK's logging.
 */
public final class k {
    public static void n3(String message) {
        Log.e("Ads", message);
    }
}
