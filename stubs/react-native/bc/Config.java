/*
 * Stand-in for the React Native host program's configuration (bc.Config; its members are
 * obfuscated there), which this app does not contain. Only the members the com.mellavia module
 * uses.
 */
package bc;

/** The host's configuration. */
public final class Config {

    private Config() {
    }

    /** The mobile API's base URL ({@link ApiConfig#getBaseUrl()}). */
    public static String a() {
        return ApiConfig.getBaseUrl();
    }
}
