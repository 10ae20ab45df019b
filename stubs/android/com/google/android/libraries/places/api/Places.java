/*
 * Stand-in for com.google.android.libraries.places.api.Places (the Places SDK for
 * Android). It is served only at 6.0.2 and later, which ask for Compose, lifecycle 2.8 and Play
 * services 18 (this build has 17); no served version fits. Only the members the app uses.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Places' entry point: it is initialized with the app's API key, then makes clients.
 */
public final class Places {

    private static String apiKey;

    private Places() {
    }

    /** Initializes Places with the app's API key (a blank key is refused). */
    public static synchronized void initialize(final Context context, final String key) {
        if (key == null || key.trim().isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty"); //$NON-NLS-1$
        }
        apiKey = key;
    }

    /** A client of the Places API; Places must be initialized first. */
    public static synchronized PlacesClient createClient(final Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first."); //$NON-NLS-1$
        }
        // An empty client, unlike the SDK's, which makes requests.
        return new PlacesClient() {
        };
    }
}
