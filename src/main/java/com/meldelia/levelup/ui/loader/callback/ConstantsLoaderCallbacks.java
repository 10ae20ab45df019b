package com.meldelia.levelup.ui.loader.callback;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.loyalty.app.data.AppConstantsQueries;
import com.meldelia.levelup.core.model.AppConstants;

import app.client.sdk.ui.loader.AppConstantsLoader;
import app.core.sdk.ui.loader.StoredDataLoader;

/**
 * Loads the app constants (fetched and stored when none are) and hands them to
 * {@link #onConstantsLoaded(AppConstants)}, then the id of the merchant the app shows (the first
 * of the display merchants) to {@link #onIdLoaded(int)}; again each time the constants are stored
 * anew. Override the one the screen needs.
 */
public class ConstantsLoaderCallbacks implements LoaderManager.LoaderCallbacks<AppConstants> {

    private final Context context;

    public ConstantsLoaderCallbacks(@NonNull final Context context) {
        // Only the application context is kept, so a loader that outlives the screen does not hold
        // on to the activity.
        this.context = context.getApplicationContext();
    }

    /** The constants have been loaded. */
    public void onConstantsLoaded(@NonNull final AppConstants constants) {
    }

    /** The id of the merchant the app shows has been loaded (not called when it shows none). */
    public void onIdLoaded(final int id) {
    }

    @NonNull
    @Override
    public Loader<AppConstants> onCreateLoader(final int id, @Nullable final Bundle args) {
        return new StoredDataLoader<AppConstants>(context, AppConstantsQueries.TABLE) {
            @Override
            public AppConstants loadInBackground() {
                // If no constants are stored, this call fetches them first. That is why it runs
                // here, in the background.
                return AppConstantsLoader.loadOrFetch(getContext());
            }
        };
    }

    @Override
    public void onLoadFinished(@NonNull final Loader<AppConstants> loader,
            @Nullable final AppConstants data) {
        // With no constants, neither callback is called.
        if (data == null) {
            return;
        }
        onConstantsLoaded(data);
        final long[] merchantIds = data.getDisplayMerchantIds();
        // With a null or empty id list, only onConstantsLoaded runs. Otherwise only the first
        // display merchant is reported.
        if (merchantIds != null && merchantIds.length > 0) {
            onIdLoaded((int) merchantIds[0]);
        }
    }

    @Override
    public void onLoaderReset(@NonNull final Loader<AppConstants> loader) {
        // Nothing is held.
    }
}
