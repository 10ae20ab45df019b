/*
 * An Rx action that passes each location it is called with to the rewards fragment, which loads
 * rewards for that location.
 */
package com.meldelia.levelup.ui.util.location;

import android.location.Location;

import androidx.annotation.NonNull;

import com.meldelia.levelup.ui.fragment.rewards.ModularMerchantRewardsFragment;

import rx.functions.Action1;

/**
 * Loads the merchant's rewards for each location fix.
 */
public final class LocationSuccessAction<T extends Location> implements Action1<T> {

    /**
     * Holds the fragment for as long as the action lives.
     */
    @NonNull
    private final ModularMerchantRewardsFragment fragment;

    public LocationSuccessAction(@NonNull final ModularMerchantRewardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(final T location) {
        // Unlike the error action, which loads with null, this passes the fix itself.
        fragment.loadRewards(location);
    }
}
