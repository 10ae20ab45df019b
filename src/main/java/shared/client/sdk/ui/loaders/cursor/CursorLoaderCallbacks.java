package shared.client.sdk.ui.loaders.cursor;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.client.core.data.local.provider.DatabaseProvider;
import com.loyalty.app.data.AppConstantsQueries;
import com.meldelia.levelup.core.model.AppConstants;

import app.core.sdk.ui.loader.StoredDataLoader;

/**
 * Loads the id of the app whose constants are stored and hands it to
 * {@link #onValueLoaded(int)} once the constants are stored (and again when they are stored
 * anew); nothing is handed over while none are stored.
 */
public abstract class CursorLoaderCallbacks implements LoaderManager.LoaderCallbacks<Integer> {

    private final Context context;

    public CursorLoaderCallbacks(@NonNull final Context context) {
        // Holding the application context keeps the loader from holding on to a screen that has
        // closed.
        this.context = context.getApplicationContext();
    }

    /** The stored app's id has been loaded. */
    public abstract void onValueLoaded(int data);

    @NonNull
    @Override
    public Loader<Integer> onCreateLoader(final int id, @Nullable final Bundle args) {
        return new StoredDataLoader<Integer>(context, AppConstantsQueries.TABLE) {
            @Override
            public Integer loadInBackground() {
                final AppConstants constants = DatabaseProvider.get().appConstantsQueries().select();
                // The id is narrowed to int, so an id beyond the int range would not keep its
                // value. Null means no constants are stored.
                return constants == null ? null : (int) constants.getId();
            }
        };
    }

    @Override
    public void onLoadFinished(@NonNull final Loader<Integer> loader, @Nullable final Integer data) {
        // A null result hands nothing over; onValueLoaded only ever gets a loaded id.
        if (data != null) {
            onValueLoaded(data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull final Loader<Integer> loader) {
        // Nothing is held.
    }
}
