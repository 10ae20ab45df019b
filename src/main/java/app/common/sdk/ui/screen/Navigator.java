package app.common.sdk.ui.screen;

import android.content.Context;
import android.content.Intent;

/**
 * Opens screens as activities. The last screen given is shown; the ones before it stand behind
 * it on the back stack.
 */
public final class Navigator {

    public final Context context;

    public Navigator(final Context context) {
        this.context = context;
    }

    /**
     * The intents start in one call, in the given order: the last screen shows on top and back
     * goes through the earlier ones in reverse.
     */
    public void navigateTo(final Screen... screens) {
        final Intent[] intents = new Intent[screens.length];
        for (int i = 0; i < screens.length; i++) {
            // Each screen builds its intent from this navigator's context.
            intents[i] = screens[i].intent(context);
        }
        context.startActivities(intents);
    }
}
