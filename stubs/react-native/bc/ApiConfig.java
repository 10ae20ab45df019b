/*
 * Stand-in for the React Native host program's API configuration (bc.ApiConfig), which this app
 * does not contain. Only the members the com.mellavia module uses.
 */
package bc;

import ac.AppInfo;
import dc.LocalStorage;

/** Where the host's mobile API is: the base URL setting kept in the host's storage. */
public final class ApiConfig {

    /** The storage key of the mobile API's base URL (scheme, host and port, no trailing slash). */
    public static final String BASE_URL_KEY = "API_BASE_URL"; //$NON-NLS-1$

    private ApiConfig() {
    }

    public static String getBaseUrl() {
        return LocalStorage.getInstance(AppInfo.b()).getString(BASE_URL_KEY);
    }
}
