package c.g.b.c.a.y.b;

/**
 * Stand-in for the Google ads SDK's reporter, which takes the result of a URL load.
 */
public interface c0 {
    void a(Object result);
}
