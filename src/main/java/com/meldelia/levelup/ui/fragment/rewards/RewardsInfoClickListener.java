/*
 * A click listener that asks the fragment for the rewards info destination on each click, parses
 * it as a URI and starts an ACTION_VIEW intent for it from the fragment.
 */
package com.meldelia.levelup.ui.fragment.rewards;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Opens the page that explains the rewards, the destination the app constants name.
 */
public final class RewardsInfoClickListener implements View.OnClickListener {

    @NonNull
    private final ModularLoyaltyProgressFragment fragment;

    public RewardsInfoClickListener(@NonNull final ModularLoyaltyProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getRewardsInfoDestination())));
    }
}
