package com.google.android.gms.cast.framework;

import android.content.Context;

/**
 * Stand-in for the Google Cast SDK's shared cast context. It has one stand-in device, always
 * connected.
 */
public final class CastContext {
    private static CastContext instance;
    private final SessionManager sessionManager = new SessionManager();

    /**
     * The context is ignored here, unlike the Cast SDK, which reads the app's cast options.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            instance = new CastContext();
        }
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
