package com.app.sdk.service.api;

import com.app.sdk.core.api.client.ApiBuilder;
import com.loyalty.app.core.net.ApiResponse;

import java.util.Map;

import rx.Observable;

/**
 * Fetches from the platform API as RxJava streams: each request is sent when the stream is
 * subscribed to, on the subscriber's scheduler.
 */
public final class ApiFetcher {

    private final ApiBuilder apiBuilder;

    public ApiFetcher(final ApiBuilder apiBuilder) {
        this.apiBuilder = apiBuilder;
    }

    /**
     * The answer to a GET of {@code {version}/{endpoint}?{query}}, as a stream of one response
     * (an error status included).
     */
    public Observable<ApiResponse> get(final String version, final String endpoint,
            final Map<String, String> query) {
        // fromCallable defers the call, so nothing is sent before subscription and each
        // subscription sends again. An exception thrown by the call reaches subscribers as
        // onError.
        return Observable.fromCallable(() -> apiBuilder.call(apiBuilder.get(version, endpoint, query)));
    }
}
