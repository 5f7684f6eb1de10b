package com.google.android.gms.cast;

import c.g.b.c.c.j;

/**
 * Stand-in for the Google Cast SDK's media description: the content URL, stream type (f_3),
 * content type (g) and metadata (h). Only those are kept; the other constructor values are taken
 * and dropped.
 */
public final class MediaInfo {
    public final String b;
    public int f_3;
    public String g;
    public j h;
    public final a u = new a(this);

    public MediaInfo(String contentUrl, int streamType, String contentType, j metadata, long duration, Object tracks,
                     Object textTrackStyle, Object customData, Object adBreaks, Object adBreakClips, Object entity,
                     Object vmapAdsRequest, long startAbsoluteTime, Object atvCustomData, Object contentUrlAlt) {
        this.b = contentUrl;
        this.f_3 = streamType;
        this.g = contentType;
        this.h = metadata;
    }

    /** The builder view of a MediaInfo: writes go straight into this$0. */
    public static final class a {
        public final MediaInfo this$0;

        public a(MediaInfo mediaInfo) {
            this.this$0 = mediaInfo;
        }
    }
}
