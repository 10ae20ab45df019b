package base.app.core.api.request;

import android.content.Context;

import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;

import lib.client.sdk.core.net.AbstractRequest;
import lib.client.sdk.core.net.RequestExecutor;

/**
 * Sends requests to the platform API on the calling thread.
 */
public final class ApiClient {

    public final Context context;

    /** Turns the server's answers into responses. */
    public final ApiResponseHandler responseHandler;

    public ApiClient(final Context context, final ApiResponseHandler responseHandler) {
        // The application context, so holding the client keeps no activity alive.
        this.context = context.getApplicationContext();
        this.responseHandler = responseHandler;
    }

    /** Sends the request and waits for the answer. */
    public ApiResponse execute(final AbstractRequest request) {
        // Blocks until the answer comes, so it must not run on the main thread.
        return new ApiResponse(RequestExecutor.execute(context, request, -1));
    }
}
