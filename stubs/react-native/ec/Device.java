/*
 * Stand-in for the React Native host program's device facts (ec.Device; its members are
 * obfuscated there), which this app does not contain. Only the members the com.mellavia module
 * uses.
 */
package ec;

import android.content.Context;
import android.provider.Settings;

/** The device's facts for the host's API requests. */
public final class Device {

    private Device() {
    }

    /** The device's id (Android's id for this app and user). */
    public static String d(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
