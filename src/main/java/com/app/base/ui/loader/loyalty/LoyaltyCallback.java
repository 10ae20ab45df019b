package com.app.base.ui.loader.loyalty;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.Loyalty;

/**
 * Told of the user's loyalty at a merchant each time {@link LoyaltyLoaderCallbacks} loads it.
 */
public interface LoyaltyCallback {

    /**
     * Called only with a non-null loyalty, and only while the fragment has a view.
     */
    void onLoyaltyLoaded(@NonNull Loyalty loyalty);
}
