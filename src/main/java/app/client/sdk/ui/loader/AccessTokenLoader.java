package app.client.sdk.ui.loader;

import android.content.Context;

import com.meldelia.levelup.core.model.AccessToken;

import app.core.sdk.ui.loader.StoredDataLoader;
import app.sdk.base.storage.inject.locator.ServiceLocator;

/**
 * Loads the session's stored access token; null when no session stands.
 */
public final class AccessTokenLoader extends StoredDataLoader<AccessToken> {

    public AccessTokenLoader(final Context context) {
        super(context, null);
    }

    @Override
    public AccessToken loadInBackground() {
        // Null when no token is stored.
        return ServiceLocator.getInstance().getAccessTokenStore().get();
    }

    @Override
    protected void onStartLoading() {
        // A missing token is a result too (no session), so the store is read on each start.
        forceLoad();
    }
}
