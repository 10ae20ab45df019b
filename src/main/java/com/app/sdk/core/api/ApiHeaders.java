package com.app.sdk.core.api;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import app.levelup.sdk.ui.LevelUpStringRes;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * What the app tells the platform API about itself: its API key, the device and the headers of
 * each request.
 */
public final class ApiHeaders {

    private static final String DEVICE_IDENTIFIER_KEY = "com.meldelia.levelup.core.device_identifier";

    private ApiHeaders() {
    }

    /** The app's API key. */
    public static String getApiKey(final Context context) {
        return context.getString(LevelUpStringRes.levelup_api_key);
    }

    /** This install's identifier, made once and kept. */
    public static synchronized String getDeviceIdentifier(final Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(
                FragmentKeyUtils.APP_STORAGE_PREFERENCES, Context.MODE_PRIVATE);
        String identifier = preferences.getString(DEVICE_IDENTIFIER_KEY, null);
        // The first call stores a random UUID, and later calls return that UUID until the app's
        // data is cleared.
        if (identifier == null) {
            identifier = UUID.randomUUID().toString();
            // apply writes in the background. Because the method is synchronized, two threads in
            // this process cannot make two identifiers.
            preferences.edit().putString(DEVICE_IDENTIFIER_KEY, identifier).apply();
        }
        return identifier;
    }

    /** Adds the app's API key to a request object, as the API expects in credentials. */
    public static void putClientInfo(final Context context, final JSONObject object)
            throws JSONException {
        object.put("api_key", getApiKey(context));
    }

    /** The headers of a request, with the session's access token when there is one. */
    public static Map<String, String> getHeaders(final Context context, final String accessToken) {
        // LinkedHashMap keeps the headers in the order they are put.
        final Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        if (accessToken != null) {
            // With a null token there is no Authorization header, so the request is sent without a
            // session.
            headers.put("Authorization", "token " + accessToken);
        }
        return headers;
    }

    /** The headers every request carries ({@link #getDefaultHeaders}). */
    public static Map<String, String> getHeaders(final Context context) {
        return getDefaultHeaders(context);
    }

    /** The headers every request carries ({@link #getDefaultHeaders}). */
    public static Map<String, String> create(final Context context) {
        return getDefaultHeaders(context);
    }

    /** The headers every request carries, whether or not a user is logged in. */
    public static Map<String, String> getDefaultHeaders(final Context context) {
        // Passes null, so the default headers never carry Authorization.
        return getHeaders(context, null);
    }
}
