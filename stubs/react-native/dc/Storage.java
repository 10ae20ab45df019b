/*
 * Stand-in for the React Native host program's storage (dc.Storage; its members are obfuscated
 * there), which this app does not contain. Only the members the com.mellavia module uses.
 */
package dc;

import android.content.Context;
import android.content.SharedPreferences;

/** The host's stored strings, the same ones {@link LocalStorage} keeps. */
public final class Storage {

    private final SharedPreferences preferences;

    private Storage(final Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(
                LocalStorage.PREFERENCES, Context.MODE_PRIVATE);
    }

    public static Storage d(final Context context) {
        return new Storage(context);
    }

    /** Removes the string stored under the key. */
    public void b(final String key) {
        preferences.edit().remove(key).apply();
    }

    /** The string stored under the key; null when there is none. */
    public String c(final String key) {
        return preferences.getString(key, null);
    }
}
