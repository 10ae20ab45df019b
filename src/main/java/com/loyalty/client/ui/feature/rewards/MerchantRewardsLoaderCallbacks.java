package com.loyalty.client.ui.feature.rewards;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meldelia.levelup.ui.fragment.rewards.MyRewardsFragment;
import com.meldelia.levelup.ui.loader.callback.ConstantsLoaderCallbacks;

import app.client.sdk.location.provider.DeviceLocationProvider;

/**
 * Loads the id of the merchant the app shows (from the app constants) for the user's rewards
 * list, keeps it as the list's merchant and asks for the user's rewards there, near the device's
 * last known position when the app may read it.
 */
public final class MerchantRewardsLoaderCallbacks extends ConstantsLoaderCallbacks {

    @NonNull
    private final Context context;

    @NonNull
    private final MyRewardsFragment fragment;

    public MerchantRewardsLoaderCallbacks(@NonNull final Context context,
            @NonNull final MyRewardsFragment fragment) {
        super(context);
        // The application context is kept so this does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.fragment = fragment;
    }

    @Override
    public void onIdLoaded(final int id) {
        // Set before loadRewards is called, so the id is in place by then.
        fragment.merchantId = id;
        fragment.loadRewards(new DeviceLocationProvider().getLastKnownLocation(context));
    }
}
