package app.sdk.base.storage;

import com.meldelia.levelup.core.model.PaymentToken;
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory;

import app.client.sdk.storage.PreferenceStore;
import com.loyalty.app.data.TableChanges;
import app.sdk.base.ui.worker.PaymentTokenSaveCallback;

/**
 * Keeps the user's last payment token.
 */
public final class PaymentTokenStore {

    /** The name under which loaders follow the stored token ({@code TableChanges}). */
    public static final String CHANGES = "payment_token";

    private static final String TOKEN_KEY = "com.meldelia.levelup.core.storage.preference.payment_token";

    private final PreferenceStore preferences;

    public PaymentTokenStore(final PreferenceStore preferences) {
        this.preferences = preferences;
    }

    /** Stores the token. */
    public void put(final PaymentToken token) {
        preferences.putString(TOKEN_KEY, JsonModelFactory.GSON.toJson(token));
        // Announced after the write, so loaders following CHANGES reload and see the new token.
        TableChanges.changed(CHANGES);
    }

    /** The stored token, or null when the user has none. */
    public PaymentToken get() {
        final String json = preferences.getString(TOKEN_KEY);
        // Stored as Gson JSON, so changing PaymentToken's fields changes how older stored JSON
        // reads.
        return json == null ? null : JsonModelFactory.GSON.fromJson(json, PaymentToken.class);
    }

    /** Forgets the token: the user has none. */
    public void clear() {
        preferences.putString(TOKEN_KEY, null);
        // Announced as well, so loaders following CHANGES see that the token is gone.
        TableChanges.changed(CHANGES);
    }

    /**
     * Replaces the stored token through the callback; with {@code clearFirst} the stored one is
     * forgotten before.
     */
    public void refresh(final boolean clearFirst, final PaymentTokenSaveCallback callback) {
        if (clearFirst) {
            // Clearing announces its own change, so watchers can see no token for a moment before
            // the callback stores the new one.
            clear();
        }
        // Runs on the caller's thread; the callback puts its token, which announces the change
        // again.
        callback.run();
    }
}
