package com.app.base.ui.feature.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.Interstitial;

import app.client.sdk.ui.fragment.interstitial.InterstitialFragmentFactory;

/**
 * Decides whether an order's interstitial is offered on its receipt: only one that the
 * interstitial screen can show, that is one whose type has a fragment.
 */
public final class InterstitialFilter {

    /**
     * Holds only a static method and is never instantiated.
     */
    private InterstitialFilter() {
    }

    /** @return true when the interstitial screen can show {@code interstitial}. */
    public static boolean shouldShow(@NonNull final Context context,
            @NonNull final Interstitial interstitial) {
        // An interstitial whose type has no fragment is never offered, because the screen would
        // have nothing to show.
        return InterstitialFragmentFactory.canCreate(interstitial);
    }
}
