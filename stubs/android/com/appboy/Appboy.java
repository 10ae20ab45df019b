/*
 * Stand-in: Braze's (Appboy's) SDK is not served under com.appboy; com.braze:android-sdk-base is
 * served from 25.0.0, which no longer has the com.appboy classes. It holds the members the app
 * calls: the marketing platform's registration of the device's push token, written to the log.
 */
package com.appboy;

import android.content.Context;
import android.util.Log;

public final class Appboy {

    private static Appboy instance;

    private Appboy() {
    }

    public static synchronized Appboy getInstance(final Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    /** Registers the device's push token for the marketing platform's messages. */
    public void registerAppboyPushMessages(final String registrationId) {
        // Only logs; the Braze SDK sends the token.
        Log.i("Appboy", "Push token registered");
    }
}
