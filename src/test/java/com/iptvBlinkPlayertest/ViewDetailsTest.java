/*
 * Tests the movie details screen. Play opens the chosen external player with a URL built from the
 * stored login. Cast hands the same URL to the cast client. A missing stream id or server URL
 * blocks both. The description toggles between View More and View Less, and the home buttons on
 * the details and VOD screens show confirmation popups. details prepares the prefs and the intent,
 * and choose picks an item from the play menu.
 */
package com.iptvBlinkPlayertest;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.iptvBlinkPlayertest.Activity.NewDashboardActivity;
import com.iptvBlinkPlayertest.Activity.ViewDetailsActivity;
import com.iptvBlinkPlayertest.Activity.VodActivityNewFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewDetailsTest {
    private static final String DESCRIPTION = "A long story about a family that moves to the coast and finds an old lighthouse.";

    /**
     * setup runs the activity through to resumed, and the idle then drains work posted during
     * creation.
     */
    private static ViewDetailsActivity details(String streamId, String serverUrl) {
        RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", 0).edit()
                .putString("serverUrl", serverUrl).putString("username", "user").putString("password", "secret").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewDetailsActivity.class)
                .putExtra("stream_id", streamId).putExtra("title", "Lighthouse").putExtra("extension", "mp4")
                .putExtra("category_name", "Drama").putExtra("description", DESCRIPTION).putExtra("cover", "http://img.test/c.jpg");
        ViewDetailsActivity activity = Robolectric.buildActivity(ViewDetailsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The play button shows a PopupMenu. The test then calls its item listener directly with the
     * chosen menu item.
     */
    private static void choose(ViewDetailsActivity activity, int item) {
        activity.findViewById(R.id.btn_play).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only activities
     * started since the previous call. It returns null when none was started.
     */
    private static String homeScreenOpenedBy(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void playOpensChosenPlayerAndCastHandsTheMovieToTheDevice() {
        // The player package chosen for movies must become the package of the view intent.
        RuntimeEnvironment.getApplication().getSharedPreferences("selectedPlayer", 0).edit().putString("movies", "org.video.player").commit();
        ViewDetailsActivity activity = details("42", "http://server.test");
        choose(activity, R.id.nav_play);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("http://server.test/movie/user/secret/42.mp4", play.getDataString());
        assertEquals("video/*", play.getType());
        assertEquals("org.video.player", play.getPackage());
        // The stream id is also recorded as the video currently playing.
        assertEquals("42", activity.getSharedPreferences("currentlyPlayingVideo", 0).getString("currentlyPlayingVideo", null));

        choose(activity, R.id.nav_play_with_cast);
        // The stub client keeps the last MediaInfo it was given to load.
        MediaInfo media = activity.castSession.getRemoteMediaClient().getMediaInfo();
        assertEquals("http://server.test/movie/user/secret/42.mp4", media.getContentId());
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, media.getStreamType());
        // The content type is built from the extension with a "videos/" prefix.
        assertEquals("videos/mp4", media.getContentType());
        assertEquals("Lighthouse", media.getMetadata().getString(MediaMetadata.KEY_TITLE));
    }

    @Test
    public void withoutStreamOrServerNothingPlays() {
        // The first case has no stream id and the second has an empty server URL. Neither may play
        // nor cast.
        for (ViewDetailsActivity activity : new ViewDetailsActivity[]{details(null, "http://server.test"), details("42", "")}) {
            // Clears any media loaded earlier. The stub CastContext keeps one static instance, so
            // the session is shared between activities.
            activity.castSession.getRemoteMediaClient().load(null, false, 0);
            choose(activity, R.id.nav_play);
            choose(activity, R.id.nav_play_with_cast);
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertNull(activity.castSession.getRemoteMediaClient().getMediaInfo());
        }
    }

    @Test
    public void descriptionLinkTogglesViewMoreAndLess() {
        TextView description = details("42", "").findViewById(R.id.tv_description);
        // The description is shortened and " View More" is added as a clickable link.
        assertTrue(description.getText().toString().endsWith(" View More"));
        Spanned text = (Spanned) description.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(description);
        assertEquals(DESCRIPTION + " View Less", description.getText().toString());
        // The text is read again because clicking the span replaced the text. The earlier Spanned
        // is no longer the one shown.
        text = (Spanned) description.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(description);
        assertTrue(description.getText().toString().endsWith(" View More"));
    }

    @Test
    public void detailsPopupGoesHomeOrCloses() {
        ViewDetailsActivity activity = details("42", "");
        // Home shows a confirmation popup. Cancel closes it without starting anything, and confirm
        // opens the dashboard.
        activity.findViewById(R.id.btn_home).performClick();
        activity.popupWindow.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertFalse(activity.popupWindow.isShowing());
        assertNull(homeScreenOpenedBy(activity));
        activity.findViewById(R.id.btn_home).performClick();
        activity.popupWindow.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(NewDashboardActivity.class.getName(), homeScreenOpenedBy(activity));
    }

    @Test
    public void vodPopupGoesHomeAndClosesOrJustCloses() {
        VodActivityNewFlow activity = Robolectric.setupActivity(VodActivityNewFlow.class);
        activity.findViewById(R.id.btn_home).performClick();
        // This screen exposes no popup field, so the popup is taken from the application's latest
        // popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(NewDashboardActivity.class.getName(), homeScreenOpenedBy(activity));
        assertFalse(popup.isShowing());
        activity.findViewById(R.id.btn_home).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertFalse(popup.isShowing());
        assertNull(homeScreenOpenedBy(activity));
    }
}
