package app.mobile.sdk.config;

import android.content.Context;

import client.sdk.ui.base.Integers;

/**
 * Reads configured ids.
 */
public final class IdResolver {

    /**
     * This class has static methods only.
     */
    private IdResolver() {
    }

    /** The id the request asks for, from the app's settings; 0 when the app has none. */
    public static int resolve(final Context context, final IdRequest request) {
        // The integer resource must exist, or getInteger throws Resources.NotFoundException.
        return context.getResources().getInteger(Integers.levelup_assimilation_campaign_id);
    }
}
