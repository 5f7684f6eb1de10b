/*
 * Stateless helpers reached through the single INSTANCE. buildStreamUrl turns the saved login
 * values into a stream URL. playStream uses it, picks the player package saved for the stream's
 * kind, records the stream as playing, and starts a view intent. The time helpers format the
 * current time by the device's clock setting and reformat Date.toString text. Both click handlers
 * return to the dashboard.
 */
package app.ui.utils.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.iptvBlinkPlayertest.Activity.NewDashboardActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared by the screens: messages, clock text, stream URLs, playback and going home.
 */
public final class DataHelper {
    /**
     * The private constructor makes this the only instance.
     */
    public static final DataHelper INSTANCE = new DataHelper();

    private DataHelper() {
    }

    public final void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The time now, in 24-hour or 12-hour form as the device is set.
     */
    public final String getCurrentTime(Context context) {
        // A time such as 20:05 gives "20:05" on a 24-hour device, and otherwise 8:05 PM in
        // twelve-hour form with locale markers.
        String pattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm a";
        // A new SimpleDateFormat is made on each call, so no formatter is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Takes the text of Date.toString(), such as "Mon Dec 14 20:58:59 UTC 2026", and gives the date.
     */
    public final String formatDate(String dateText) throws ParseException {
        // Locale.US is needed because the day and month names in Date.toString text are English;
        // text of another shape throws ParseException.
        Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(dateText);
        // The output is day, short month name in the device language, and four-digit year.
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date);
    }

    /**
     * <serverUrl>/<type>/<username>/<password>/<streamId>.<extension> from loginPrefs, or null when
     * no server is saved.
     */
    public final String buildStreamUrl(Context context, int streamId, String extension, String type) {
        SharedPreferences loginPrefs = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        String serverUrl = loginPrefs.getString("serverUrl", "");
        // An unsaved server or an empty one both give null, and playStream then does nothing.
        if (serverUrl.isEmpty()) {
            return null;
        }
        // The parts are joined with "/" and the id takes the extension, so stream 42 with "ts"
        // ends in "/42.ts"; a missing username or password leaves an empty segment.
        return serverUrl + "/" + type + "/" + loginPrefs.getString("username", "") + "/"
                + loginPrefs.getString("password", "") + "/" + streamId + "." + extension;
    }

    /**
     * Opens the stream in the player chosen for its category in Player settings, or lets the
     * system choose when none is saved, and remembers it as the one playing.
     */
    public final void playStream(Context context, int streamId, String streamType, String extension, String categoryName, String title, String unused) {
        // streamType doubles as the URL's type segment.
        String url = buildStreamUrl(context, streamId, extension, streamType);
        if (url == null) {
            return;
        }
        // "live" maps to "live", "movie" to "movies", and any other type to "catchup".
        String category = "live".equals(streamType) ? "live" : "movie".equals(streamType) ? "movies" : "catchup";
        // The key for the player chosen in selectedPlayer; the empty string means that none is
        // saved.
        String playerPackage = context.getSharedPreferences("selectedPlayer", Context.MODE_PRIVATE).getString(category, "");
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*");
        if (!playerPackage.isEmpty()) {
            // setPackage limits the intent to that app; if it is not installed, startActivity
            // throws ActivityNotFoundException.
            intent.setPackage(playerPackage);
        }
        // Saved before the start, so the record remains even when starting the player fails.
        context.getSharedPreferences("currentlyPlayingVideo", Context.MODE_PRIVATE).edit().putString("currentlyPlayingVideo", String.valueOf(streamId)).apply();
        context.startActivity(intent);
    }

    /**
     * Takes the user home: the dashboard on top of a cleared back stack.
     */
    public final void handleDetailsClick(Context context) {
        Intent intent = new Intent(context, NewDashboardActivity.class);
        // CLEAR_TASK needs NEW_TASK. Together they drop the existing back stack, so back from the
        // dashboard leaves the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public final void handleVodPopupClick(Context context) {
        // Has the same effect as handleDetailsClick.
        handleDetailsClick(context);
    }
}
