package app.core.config;

/**
 * Settings of the running app.
 */
public final class AppSettings {
    /** True while the channel list is shown as the live screen's side menu. */
    public static boolean sideMenu;
}
