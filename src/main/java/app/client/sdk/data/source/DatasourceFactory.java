package app.client.sdk.data.source;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.User;

import app.client.sdk.ui.loader.UserLoader;
import levelup.mobile.sdk.store.OrderAheadState;
import levelup.mobile.sdk.store.provider.holder.OrderAheadStores;

/**
 * The data a screen's requests read: the order being put together and the stored user.
 */
public final class DatasourceFactory {

    @NonNull
    public final Context context;

    public DatasourceFactory(@NonNull final Context context) {
        // The application context is kept, so the factory can outlive a screen.
        this.context = context.getApplicationContext();
    }

    /** The cart and the order settings. */
    @NonNull
    public OrderAheadState orderAhead() {
        // The store is looked up on each call rather than kept in a field.
        return OrderAheadStores.getInstance();
    }

    /** The logged-in user, from the platform API; null when it cannot be had. Blocking. */
    public User user() {
        // This makes a network call, so it must run off the main thread, for example through a
        // BaseDataRequest.
        return UserLoader.fetch(context);
    }
}
