/*
 * Handles the play popup menu on ViewDetailsActivity for one stream. "Play" hands the stream id,
 * extension and title, with the activity's stream type and category, to DataHelper.playStream.
 * "Play with cast" builds a buffered movie MediaInfo with title and image metadata and sends it to
 * the activity's cast session. Both actions do nothing unless the activity's canPlay flag is set.
 */
package app.ui.handlers;

import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import com.iptvBlinkPlayertest.Activity.ViewDetailsActivity;
import com.iptvBlinkPlayertest.R;

import app.ui.utils.cast.MediaCastHelper;
import app.ui.utils.common.DataHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PlayMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ViewDetailsActivity activity;
    public final String title;
    public final String trailerUrl;
    public final int streamId;
    public final String extension;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }

        // Items other than nav_play and nav_play_with_cast do nothing.
        switch (item.getItemId()) {
            case R.id.nav_play:
                // canPlay is read at click time, so the listener follows the activity's current
                // state.
                if (activity.canPlay) {
                    DataHelper.INSTANCE.playStream(activity.context, streamId, activity.streamType, this.extension, activity.categoryName, this.title, "");
                }
                break;

            case R.id.nav_play_with_cast:
                if (activity.canPlay) {
                    try {
                        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
                        if (title != null) {
                            // A null or empty title is left out of the metadata rather than sent
                            // as a blank value.
                            boolean titleEmpty = title.length() == 0;

                            if (!titleEmpty) {
                                movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
                            }
                        }

                        if (trailerUrl != null) {
                            boolean urlEmpty = trailerUrl.length() == 0;

                            // A non-empty trailerUrl becomes the metadata image, with width and
                            // height given as 0.
                            if (!urlEmpty) {
                                movieMetadata.addImage(new WebImage(Uri.parse(trailerUrl), 0, 0));
                            }
                        }

                        // The cast URL is built with the "movie" type whatever the activity's
                        // stream type is.
                        String streamUrl = DataHelper.INSTANCE.buildStreamUrl(activity.context, streamId, this.extension, "movie");
                        // A null URL throws inside the try. The catch below tells the user that
                        // nothing is cast.
                        if (streamUrl == null) {
                            Intrinsics.throwJavaNpe();
                            throw null;
                        }

                        MediaInfo selectedMedia = new MediaInfo.Builder(streamUrl)
                                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                                .setContentType("videos/mp4")
                                .setMetadata(movieMetadata)
                                .build();

                        Intrinsics.checkNotNullExpressionValue(selectedMedia, "MediaInfo.Builder(url)\n \u2026                 .build()");
                        // Hands the built media to the activity's castSession. Any exception here
                        // or above shows the cast_failed toast.
                        MediaCastHelper.loadRemoteMedia(selectedMedia, activity.castSession, activity.context);
                    } catch (Exception e) {
                        DataHelper.INSTANCE.showToast(activity.context, activity.getResources().getString(R.string.cast_failed));
                    }
                }
                break;
            default:
                break;
        }

        // Returns false for every item, so the click is not reported as consumed.
        return false;
    }

    public PlayMenuItemListener(ViewDetailsActivity activity, String title, String trailerUrl, int streamId, String extension) {
        this.activity = activity;
        this.title = title;
        this.trailerUrl = trailerUrl;
        this.streamId = streamId;
        this.extension = extension;
    }
}
