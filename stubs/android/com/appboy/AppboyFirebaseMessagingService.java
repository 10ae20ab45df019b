/*
 * Stand-in: Braze's (Appboy's) SDK is not served under com.appboy; com.braze:android-sdk-base is
 * served from 25.0.0, which no longer has the com.appboy classes. It holds the member the app
 * calls: the check whether a push message is the marketing platform's own (its data carries
 * "_ab": "true"), which that platform handles and the app then leaves alone; here it is written
 * to the log.
 */
package com.appboy;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

public final class AppboyFirebaseMessagingService {

    private AppboyFirebaseMessagingService() {
    }

    /** Handles the message when it is Braze's; returns whether it was. */
    public static boolean handleBrazeRemoteMessage(final Context context,
            final RemoteMessage remoteMessage) {
        if (remoteMessage == null || !"true".equals(remoteMessage.getData().get("_ab"))) {
            return false;
        }
        // Only logs; the Braze SDK would process the message.
        Log.i("Appboy", "Braze push message received");
        return true;
    }
}
