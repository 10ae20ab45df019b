package com.meldelia.levelup.ui.util.location;

import androidx.annotation.NonNull;

import com.meldelia.levelup.ui.fragment.rewards.ModularMerchantRewardsFragment;

import rx.functions.Action1;

/**
 * Without the device's location (no permission or no fix), loads the merchant's rewards without
 * one.
 */
public final class LocationErrorAction<T extends Throwable> implements Action1<T> {

    @NonNull
    private final ModularMerchantRewardsFragment fragment;

    public LocationErrorAction(@NonNull final ModularMerchantRewardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(final T error) {
        // Null asks for the rewards without a location, so a failed fix still loads a list rather
        // than nothing.
        fragment.loadRewards(null);
    }
}
