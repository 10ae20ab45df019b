/*
 * Stand-in for the React Native host program's key-value storage (dc.LocalStorage), which this
 * app does not contain. Only the members the com.mellavia module and its host use.
 */
package dc;

import android.content.Context;
import android.content.SharedPreferences;

/** The host's stored strings (its signed-in user, its card data, pending orders, settings). */
public final class LocalStorage {

    /** The shared preferences file the host's storage keeps its strings in. */
    static final String PREFERENCES = "galberia_local_storage"; //$NON-NLS-1$

    private static LocalStorage instance;

    private final SharedPreferences preferences;

    private LocalStorage(final Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES,
                Context.MODE_PRIVATE);
    }

    public static synchronized LocalStorage getInstance(final Context context) {
        if (instance == null) {
            instance = new LocalStorage(context);
        }
        return instance;
    }

    /** The string stored under the key; null when there is none. */
    public String getString(final String key) {
        return preferences.getString(key, null);
    }

    public void putString(final String key, final String value) {
        preferences.edit().putString(key, value).apply();
    }
}
