package com.app.sdk.core.api;

import android.content.Context;

import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;

import lib.client.sdk.core.net.AbstractRequest;
import lib.client.sdk.core.net.RequestExecutor;

/**
 * Sends requests over HTTP and hands back the answers as {@link ApiResponse}s, read by one
 * response handler. Requests run on the calling thread.
 */
public final class HttpCallbackAdapter {

    private final Context context;
    private final ApiResponseHandler responseHandler;

    /**
     * @param context a context; only its application context is kept.
     * @param responseHandler reads the HTTP status codes of the answers.
     */
    public HttpCallbackAdapter(final Context context, final ApiResponseHandler responseHandler) {
        // Keeps only the application context, so an adapter kept past a screen does not hold its
        // activity.
        this.context = context.getApplicationContext();
        this.responseHandler = responseHandler;
    }

    /** The handler that reads the answers. */
    public ApiResponseHandler getResponseHandler() {
        return responseHandler;
    }

    /**
     * Sends the request and waits for the answer.
     *
     * @return the answer; a failure is a response with an error status, never an exception.
     */
    public ApiResponse execute(final AbstractRequest request) {
        // Blocks the calling thread until the answer arrives, so it must not run on the main
        // thread.
        return RequestExecutor.execute(context, request, -1);
    }
}
