package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;

/**
 * Stand-in for the Google Cast SDK's remote player: the device remembers the media it was given
 * to play.
 */
public final class RemoteMediaClient {
    private MediaInfo mediaInfo;

    /**
     * This stub only stores the media, while the SDK sends it to the receiver.
     */
    public void load(MediaInfo media, boolean autoplay, long playPosition) {
        this.mediaInfo = media;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }
}
