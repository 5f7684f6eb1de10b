package c.g.b.c.a.y.b;

import c.g.b.c.h.a.f7;
import c.g.b.c.h.a.kc;

public final class b0 implements f7 {
    public final String a;
    public final c0 b;

    public b0(String url, c0 reporter) {
        this.a = url;
        this.b = reporter;
    }

    @Override
    public final void a(kc error) {
        String url = this.a;
        String message = error.toString();
        // 21 is the fixed text: 20 characters of "Failed to load URL: " plus the newline.
        c.g.b.c.d.k.n3(new StringBuilder(21 + String.valueOf(url).length() + String.valueOf(message).length()).append("Failed to load URL: ").append(url).append("\n").append(message).toString());
        // After a failed load, the reporter is given null.
        this.b.a(null);
    }
}
