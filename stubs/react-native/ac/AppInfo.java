/*
 * Stand-in for the React Native host program's application info (ac.AppInfo; its members are
 * obfuscated there), which this app does not contain. Only the members the com.mellavia module
 * uses.
 */
package ac;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/** The host's application: its API client key and secret and whether it is a production build. */
public class AppInfo extends Application {

    /** The host's key for the mobile API and the secret its request hashes are made with. */
    public static final String CLIENT_KEY = "mellavia-android"; //$NON-NLS-1$
    public static final String HASH_SECRET = "mellavia-pickup-secret"; //$NON-NLS-1$

    private static AppInfo instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The running application. */
    public static AppInfo b() {
        return instance;
    }

    /** The API client key that request URLs are signed with. */
    public String e() {
        return CLIENT_KEY;
    }

    /** The secret of the request digests and hashes. */
    public String f() {
        return HASH_SECRET;
    }

    /** True for a production (not debuggable) build, where the host logs nothing. */
    public boolean j() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }
}
