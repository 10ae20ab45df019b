package com.loyalty.client.ui.loader.callbacks;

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
 * Loads the id of the merchant the app shows (the first of the app constants' display merchants,
 * 0 when they name none; the constants are fetched and stored when none are) and hands it to
 * {@link #onMerchantIdLoaded(int)}, again each time the
 * constants are stored anew. Nothing is handed over while no constants can be had.
 */
public abstract class AbstractMerchantIdLoaderCallbacks
        implements LoaderManager.LoaderCallbacks<Integer> {

    private final Context context;

    public AbstractMerchantIdLoaderCallbacks(@NonNull final Context context) {
        this.context = context.getApplicationContext();
    }

    /** The merchant id has been loaded; 0 means the app shows no merchant. */
    public abstract void onMerchantIdLoaded(int merchantId);

    @NonNull
    @Override
    public Loader<Integer> onCreateLoader(final int id, @Nullable final Bundle args) {
        return new StoredDataLoader<Integer>(context, AppConstantsQueries.TABLE) {
            @Override
            public Integer loadInBackground() {
                final AppConstants constants = AppConstantsLoader.loadOrFetch(getContext());
                if (constants == null) {
                    return null;
                }
                final long[] merchantIds = constants.getDisplayMerchantIds();
                return merchantIds == null || merchantIds.length == 0 ? 0 : (int) merchantIds[0];
            }
        };
    }

    @Override
    public void onLoadFinished(@NonNull final Loader<Integer> loader, @Nullable final Integer data) {
        if (data != null) {
            onMerchantIdLoaded(data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull final Loader<Integer> loader) {
        // Nothing is held.
    }
}
