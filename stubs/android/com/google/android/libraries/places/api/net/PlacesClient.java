/*
 * Stand-in for com.google.android.libraries.places.api.net.PlacesClient (the Places SDK for
 * Android), which the package registry does not serve. The app calls none of its members.
 */
package com.google.android.libraries.places.api.net;

/**
 * A client of the Places API, made by {@link com.google.android.libraries.places.api.Places}.
 */
public interface PlacesClient {
}
