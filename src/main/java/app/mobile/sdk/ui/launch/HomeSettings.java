package app.mobile.sdk.ui.launch;

import android.content.Context;

import client.sdk.ui.base.Strings;

/**
 * The settings of the home screen.
 */
public final class HomeSettings {

    private final Context context;

    public HomeSettings(final Context context) {
        this.context = context;
    }

    /** Which home the app shows: {@code content_feed} for the content feed, {@code home} else. */
    public String getHomeType() {
        return context.getString(Strings.levelup_home_type);
    }
}
