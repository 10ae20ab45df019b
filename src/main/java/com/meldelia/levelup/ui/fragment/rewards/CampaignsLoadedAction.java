package com.meldelia.levelup.ui.fragment.rewards;

import androidx.annotation.NonNull;

import rx.functions.Action1;

/**
 * Once the loyalty and status campaigns are in, shows the progress toward the reward and the
 * status, puts the rewards sheet under them and shows the content.
 */
public final class CampaignsLoadedAction<T> implements Action1<T> {

    @NonNull
    private final ModularLoyaltyProgressFragment fragment;

    public CampaignsLoadedAction(@NonNull final ModularLoyaltyProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(final T loaded) {
        // The signal can arrive after the view is destroyed, and then there is nothing to update.
        // The content is shown last, once the views are bound.
        if (fragment.getView() == null) {
            return;
        }
        fragment.updateProgressViews();
        fragment.bindCurrentStatus();
        fragment.attachRewardSheet();
        fragment.setContentShown(true);
    }
}
