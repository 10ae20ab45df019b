package com.loyalty.client.ui.loader.callbacks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.ui.loader.callback.ConstantsLoaderCallbacks;

/**
 * Loads the id of the merchant the app shows (the first of the app constants' display merchants,
 * 0 when they name none; the constants are fetched and stored when none are) and hands it to
 * {@link #onMerchantIdLoaded(int)}, again each time the
 * constants are stored anew. Nothing is handed over while no constants can be had.
 */
public abstract class AbstractMerchantIdLoaderCallbacks extends ConstantsLoaderCallbacks {

    public AbstractMerchantIdLoaderCallbacks(@NonNull final Context context) {
        super(context);
    }

    /** The merchant id has been loaded; 0 means the app shows no merchant. */
    public abstract void onMerchantIdLoaded(int merchantId);

    @Override
    public void onConstantsLoaded(@NonNull final AppConstants constants) {
        final long[] merchantIds = constants.getDisplayMerchantIds();
        // Only the first display merchant is handed over. A null or empty array gives 0, the
        // no-merchant value. The cast to int keeps only the id's low 32 bits.
        onMerchantIdLoaded(merchantIds == null || merchantIds.length == 0 ? 0 : (int) merchantIds[0]);
    }
}
