/*
 * Asks the platform API for the signed-in user with a GET, sent on the calling thread through the
 * shared ApiClient and read by that client's response handler.
 */
package base.app.core.api.request.factory;

import android.content.Context;

import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.HttpMethod;

import base.app.core.api.request.ApiClient;

/**
 * Asks for the signed-in user: {@code GET v15/users}.
 */
public final class UserRequestFactory implements RequestFactory {

    private final Context context;
    private final ApiClient apiClient;

    public UserRequestFactory(final Context context, final ApiClient apiClient) {
        // Keeps the application context, so the factory holds no activity.
        this.context = context.getApplicationContext();
        this.apiClient = apiClient;
    }

    @Override
    public ApiResponse send() {
        // Builds a new request on each call.
        return apiClient.execute(new ApiRequest(context, HttpMethod.GET, "v15", "users", null,
                null, apiClient.responseHandler));
    }
}
