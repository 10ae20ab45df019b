/*
 * Stand-in: AppsFlyer's SDK is not served here. It holds the members the app calls: the
 * attribution platform's uninstall tracking takes the device's push token, written to the log.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public final class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** Gives the attribution platform the push token it uses to measure uninstalls. */
    public void updateServerUninstallToken(final Context context, final String token) {
        Log.i("AppsFlyer", "Uninstall token updated");
    }
}
