package com.google.android.gms.cast.framework;

/**
 * Stand-in for the Google Cast SDK's session manager: its session is the stand-in device's.
 */
public final class SessionManager {
    private final CastSession session = new CastSession();

    /**
     * Never null, while the SDK returns null when no session is connected.
     */
    public CastSession getCurrentCastSession() {
        return session;
    }
}
