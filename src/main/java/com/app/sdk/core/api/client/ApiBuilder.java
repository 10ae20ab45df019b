package com.app.sdk.core.api.client;

import android.content.Context;

import com.app.sdk.core.api.HttpCallbackAdapter;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.HttpMethod;

import java.util.Map;

/**
 * Builds requests to the platform API and sends them through an {@link HttpCallbackAdapter},
 * whose response handler reads their answers.
 */
public final class ApiBuilder {

    private final Context context;
    private final HttpCallbackAdapter adapter;

    /**
     * @param context a context; only its application context is kept.
     * @param adapter sends the requests.
     */
    public ApiBuilder(final Context context, final HttpCallbackAdapter adapter) {
        // Keeps only the application context, so a builder kept past a screen does not hold its
        // activity.
        this.context = context.getApplicationContext();
        this.adapter = adapter;
    }

    /**
     * A GET request of {@code {version}/{endpoint}?{query}}; it carries the session's access
     * token when there is one.
     */
    public ApiRequest get(final String version, final String endpoint,
            final Map<String, String> query) {
        // Only builds the request; nothing is sent until call. A GET has no body.
        return new ApiRequest(context, HttpMethod.GET, version, endpoint, query, null,
                adapter.getResponseHandler());
    }

    /** Sends the request on the calling thread and returns the answer. */
    public ApiResponse call(final ApiRequest request) {
        // Blocks the calling thread until the answer arrives, so keep it off the main thread.
        return adapter.execute(request);
    }
}
