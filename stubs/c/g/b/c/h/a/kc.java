package c.g.b.c.h.a;

/**
 * Stand-in for the Google ads SDK's load error. Its text is the error message.
 */
public class kc extends Exception {
    public kc(String message) {
        super(message);
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
