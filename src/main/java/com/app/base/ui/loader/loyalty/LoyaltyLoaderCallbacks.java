package com.app.base.ui.loader.loyalty;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.Loyalty;

import shared.client.sdk.ui.loaders.LoyaltyLoader;

/**
 * Loads the user's loyalty at a merchant ({@link LoyaltyLoader}) for a fragment and hands each
 * loyalty loaded to it.
 *
 * @param <F> the fragment, which is told of the loyalty.
 */
public final class LoyaltyLoaderCallbacks<F extends Fragment & LoyaltyCallback>
        implements LoaderManager.LoaderCallbacks<Loyalty> {

    private final F fragment;
    private final long merchantId;

    /** The loader arguments' key of the location whose merchant is loaded, or null. */
    private final String locationKey;

    /**
     * @param fragment the fragment to tell.
     * @param merchantId the merchant whose loyalty is loaded.
     */
    public LoyaltyLoaderCallbacks(@NonNull final F fragment, final long merchantId) {
        this.fragment = fragment;
        this.merchantId = merchantId;
        this.locationKey = null;
    }

    /**
     * @param fragment the fragment to tell.
     * @param locationKey the loader arguments' key of the {@link Location} whose merchant's
     * loyalty is loaded.
     */
    public LoyaltyLoaderCallbacks(@NonNull final F fragment, @NonNull final String locationKey) {
        this.fragment = fragment;
        // Never read, because locationKey is set and takes precedence in onCreateLoader.
        this.merchantId = 0;
        this.locationKey = locationKey;
    }

    @NonNull
    @Override
    public Loader<Loyalty> onCreateLoader(final int id, final Bundle args) {
        // The merchant comes from the Location in args, so args must be non-null and hold one
        // under locationKey, or this throws.
        if (locationKey != null) {
            final Location location = args.getParcelable(locationKey);
            return new LoyaltyLoader(fragment.requireContext(), location.getMerchantId());
        }
        return new LoyaltyLoader(fragment.requireContext(), merchantId);
    }

    @Override
    public void onLoadFinished(@NonNull final Loader<Loyalty> loader, final Loyalty data) {
        // Drops a null result and any result that arrives once the fragment's view is gone, so the
        // callback may use its views.
        if (data != null && fragment.getView() != null) {
            fragment.onLoyaltyLoaded(data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull final Loader<Loyalty> loader) {
        // Nothing is held.
    }
}
