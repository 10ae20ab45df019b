/*
 * Persists the access token, with its user and merchant ids, as strings in a PreferenceStore,
 * alongside a separate logged-in flag. put writes all four values and clear resets all four. get
 * rebuilds a token only while the token string is present.
 */
package app.sdk.base.storage;

import com.meldelia.levelup.core.model.AccessToken;

import app.client.sdk.storage.PreferenceStore;

/**
 * Keeps the session's access token. A stored token is a logged-in session.
 */
public final class AccessTokenStore {

    /** The login state that the launcher reads. */
    public static final String SESSION_LOGGED_IN_KEY =
            "com.meldelia.levelup.ui.storage.preference.boolean_session_logged_in";
    /**
     * Ids are stored as decimal strings, so a null id can be kept as a null string. toString and
     * toLong convert in each direction.
     */
    private static final String TOKEN_KEY = "com.meldelia.levelup.core.storage.preference.access_token";
    private static final String USER_ID_KEY = "com.meldelia.levelup.core.storage.preference.access_token_user_id";
    private static final String MERCHANT_ID_KEY = "com.meldelia.levelup.core.storage.preference.access_token_merchant_id";

    private final PreferenceStore preferences;

    public AccessTokenStore(final PreferenceStore preferences) {
        this.preferences = preferences;
    }

    public void put(final AccessToken accessToken) {
        preferences.putString(TOKEN_KEY, accessToken.getAccessToken());
        preferences.putString(USER_ID_KEY, toString(accessToken.getUserId()));
        preferences.putString(MERCHANT_ID_KEY, toString(accessToken.getMerchantId()));
        // The logged-in flag is written after the token and ids; it is the value the launcher
        // reads under SESSION_LOGGED_IN_KEY.
        preferences.putBoolean(SESSION_LOGGED_IN_KEY, true);
    }

    /** The stored access token, or null when logged out. */
    public AccessToken get() {
        final String token = preferences.getString(TOKEN_KEY);
        // A missing token string means the session is logged out, whatever the id keys still hold.
        if (token == null) {
            return null;
        }
        // AccessToken's constructor takes the merchant id before the user id, so the two keys are
        // read in that order.
        return new AccessToken(token, toLong(preferences.getString(MERCHANT_ID_KEY)),
                toLong(preferences.getString(USER_ID_KEY)));
    }

    private static String toString(final Long value) {
        return value == null ? null : String.valueOf(value);
    }

    private static Long toLong(final String value) {
        // A null string gives a null id; for example, "42" gives 42L.
        return value == null ? null : Long.valueOf(value);
    }

    /** Forgets the token: the session is logged out. */
    public void clear() {
        preferences.putString(TOKEN_KEY, null);
        preferences.putString(USER_ID_KEY, null);
        preferences.putString(MERCHANT_ID_KEY, null);
        preferences.putBoolean(SESSION_LOGGED_IN_KEY, false);
    }
}
