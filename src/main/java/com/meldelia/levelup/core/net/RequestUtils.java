package com.meldelia.levelup.core.net;

import android.content.Context;

import com.app.sdk.core.api.ApiHeaders;

/**
 * What requests to the platform API are made with.
 */
public final class RequestUtils {

    /**
     * Private, as the class holds only static helpers.
     */
    private RequestUtils() {
    }

    /** The app's API key. */
    public static String getApiKey(final Context context) {
        return ApiHeaders.getApiKey(context);
    }
}
