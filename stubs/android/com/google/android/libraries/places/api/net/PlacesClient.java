/*
 * Stand-in for com.google.android.libraries.places.api.net.PlacesClient (the Places SDK for
 * Android). It is served only at 6.0.2 and later, which ask for Compose, lifecycle 2.8 and Play
 * services 18 (this build has 17); no served version fits. The app calls none of its members.
 */
package com.google.android.libraries.places.api.net;

/**
 * A client of the Places API, made by {@link com.google.android.libraries.places.api.Places}.
 */
public interface PlacesClient {
}
