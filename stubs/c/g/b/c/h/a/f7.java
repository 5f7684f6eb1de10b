package c.g.b.c.h.a;

/**
 * Stand-in for the Google ads SDK's URL load error listener.
 */
public interface f7 {
    void a(kc error);
}
