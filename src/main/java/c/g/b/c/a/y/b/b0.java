/*
 * Handles a load error by logging the URL with the error's text, then passing null to the stored
 * c0 object.
 */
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
        c.g.b.c.d.k.n3("Failed to load URL: " + this.a + "\n" + error.toString());
        this.b.a(null);
    }
}
