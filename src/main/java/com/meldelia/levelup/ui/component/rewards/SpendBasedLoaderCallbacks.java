/*
 * Loads a campaign's spend-based loyalty standing through the shared base callbacks, then passes
 * each loaded result, with the campaign id, to the progress fragment.
 */
package com.meldelia.levelup.ui.component.rewards;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.campaign.SpendBasedLoyaltyV1;
import com.meldelia.levelup.ui.fragment.rewards.CampaignProgressFragment;

/**
 * Loads the campaign as {@code spend_based_loyalty_v1} and shows it with
 * {@link CampaignProgressFragment#onSpendBasedLoyalty}.
 */
public final class SpendBasedLoaderCallbacks extends CampaignRepresentationLoaderCallbacks<SpendBasedLoyaltyV1> {

    public SpendBasedLoaderCallbacks(@NonNull final CampaignProgressFragment fragment, final long campaignId) {
        // The request path becomes campaigns/{id}/spend_based_loyalty_v1, and the body is parsed
        // into SpendBasedLoyaltyV1.
        super(fragment, campaignId, "spend_based_loyalty_v1", SpendBasedLoyaltyV1.class);
    }

    @Override
    void show(@NonNull final SpendBasedLoyaltyV1 loaded) {
        // Reached only for non-null data while the fragment still has a view.
        fragment.onSpendBasedLoyalty(loaded, campaignId);
    }
}
