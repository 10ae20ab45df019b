package com.app.sdk.data.repository;

/**
 * What {@link AppRepository} loads: a white-label app by its id, asked with the app's API key.
 */
public final class AppQuery {

    /** The app's id on the platform. */
    public final long appId;

    /** The API key the app is asked with. */
    public final String apiKey;

    /**
     * The fields are final and set once here; AppRepository sends the key as the api_key query
     * parameter.
     */
    public AppQuery(final long appId, final String apiKey) {
        this.appId = appId;
        this.apiKey = apiKey;
    }
}
