/*
 * Loads media onto a cast session's remote player, and does nothing when there is no session or no
 * remote media client.
 */
package app.ui.utils.cast;

import android.content.Context;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastSession;

/**
 * Hands media to the cast device of a session.
 */
public final class MediaCastHelper {
    /**
     * The session's remote player plays the media from the start. With no session nothing happens.
     */
    public static void loadRemoteMedia(MediaInfo media, CastSession castSession, Context context) {
        if (castSession != null && castSession.getRemoteMediaClient() != null) {
            // true starts playback as soon as the media loads, and 0L is the start position in
            // milliseconds.
            castSession.getRemoteMediaClient().load(media, true, 0L);
        }
    }
}
