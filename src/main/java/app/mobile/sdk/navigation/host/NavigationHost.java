package app.mobile.sdk.navigation.host;

import android.app.Activity;

import app.common.sdk.ui.screen.Screen;

/**
 * Opens screens from an activity, or into one of its fragment containers.
 */
public final class NavigationHost {

    public final Activity activity;

    /** The container that fragment screens go in, or 0 for none. */
    public final int containerId;

    public NavigationHost(final Activity activity, final int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    /** Opens the screen; its result comes back to the activity under the request code. */
    public void startForResult(final Screen screen, final int requestCode) {
        activity.startActivityForResult(screen.intent(activity), requestCode);
    }
}
