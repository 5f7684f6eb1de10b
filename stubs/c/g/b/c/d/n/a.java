package c.g.b.c.d.n;

import android.net.Uri;

/**
 * Stand-in for the Google Cast SDK's web image: an image URL with its size.
 */
public final class a {
    public final Uri b;
    public final int c;
    public final int d;

    public a(Uri url, int width, int height) {
        this.b = url;
        this.c = width;
        this.d = height;
    }
}
