/*
 * Gives non-screen code the access token store and the preference store taken from Koin.
 * getComponent looks both up on every call, and sessionState wraps the token store. Each
 * SessionState.get then reads the token at that moment into an unchanging Session.
 */
package e.a.a.j.x0.a;

import com.meldelia.levelup.core.model.AccessToken;

import org.koin.java.KoinJavaComponent;

import app.client.sdk.storage.PreferenceStore;
import app.sdk.base.storage.AccessTokenStore;

/**
 * The core components that code outside the screens (services, receivers) reads: the session's
 * state and the stored preferences, from the app's dependency injection.
 */
public final class CoreComponents {

    /**
     * Set once from Koin in getComponent and shared by every SessionState made from this instance.
     */
    private final AccessTokenStore accessTokenStore;
    private final PreferenceStore preferenceStore;

    private CoreComponents(final AccessTokenStore accessTokenStore,
            final PreferenceStore preferenceStore) {
        this.accessTokenStore = accessTokenStore;
        this.preferenceStore = preferenceStore;
    }

    /**
     * Looks both stores up from Koin each time, so Koin must already be started.
     */
    public static CoreComponents getComponent() {
        return new CoreComponents(KoinJavaComponent.get(AccessTokenStore.class),
                KoinJavaComponent.get(PreferenceStore.class));
    }

    public SessionState sessionState() {
        // A new wrapper each call, over the same token store.
        return new SessionState(accessTokenStore);
    }

    public PreferenceStore preferenceStore() {
        return preferenceStore;
    }

    /** The session's state, read anew on each {@link #get()}. */
    public static final class SessionState {
        private final AccessTokenStore accessTokenStore;

        SessionState(final AccessTokenStore accessTokenStore) {
            this.accessTokenStore = accessTokenStore;
        }

        public Session get() {
            // The token is read now, so a later login or logout does not change this Session.
            return new Session(accessTokenStore.get());
        }
    }

    /** The session as it was read. */
    public static final class Session {
        private final AccessToken accessToken;

        Session(final AccessToken accessToken) {
            this.accessToken = accessToken;
        }

        /** The logged-in user's access token; null when no user is logged in. */
        public AccessToken getAccessToken() {
            return accessToken;
        }
    }
}
