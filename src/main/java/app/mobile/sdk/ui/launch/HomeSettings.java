package app.mobile.sdk.ui.launch;

import android.content.Context;

import client.sdk.ui.base.Strings;

/**
 * The settings of the home screen.
 */
public final class HomeSettings {

    /** The home type of {@code HomeActivity}, the home with the navigation drawer. */
    public static final String HOME_TYPE_HOME = "home"; //$NON-NLS-1$

    private final Context context;

    public HomeSettings(final Context context) {
        this.context = context;
    }

    /** Which home the app shows: {@code content_feed} for the content feed, {@code home} else. */
    public String getHomeType() {
        // Read from the string resource on each call; nothing is cached.
        return context.getString(Strings.levelup_home_type);
    }

    /**
     * The action string resource of the home the MAIN screen set opens: the home activity's for
     * the {@code home} type, the content feed's (the MAIN action) for any other.
     */
    public int getHomeActionRes() {
        // Only an exact, case-sensitive match of "home" picks the home activity; every other type
        // gets the MAIN action.
        return HOME_TYPE_HOME.equals(getHomeType()) ? Strings.levelup_activity_home
                : Strings.levelup_activity_main;
    }
}
