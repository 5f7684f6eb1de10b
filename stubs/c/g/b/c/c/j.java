package c.g.b.c.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the Google Cast SDK's media metadata: a media type, text values by key and images.
 */
public final class j {
    public final int b;
    public final HashMap<String, String> c = new HashMap<>();
    public final List<c.g.b.c.d.n.a> e = new ArrayList<>();

    public j(int mediaType) {
        this.b = mediaType;
    }

    public void J(String key, String value) {
        c.put(key, value);
    }
}
