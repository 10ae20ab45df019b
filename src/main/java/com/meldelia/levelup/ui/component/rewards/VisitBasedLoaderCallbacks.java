/*
 * Loads a campaign's visit-based loyalty standing through the shared base callbacks, then passes
 * each loaded result, with the campaign id, to the progress fragment.
 */
package com.meldelia.levelup.ui.component.rewards;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.campaign.VisitBasedLoyaltyV1;
import com.meldelia.levelup.ui.fragment.rewards.CampaignProgressFragment;

/**
 * Loads the campaign as {@code visit_based_loyalty_v1} and shows it with
 * {@link CampaignProgressFragment#onVisitBasedLoyalty}.
 */
public final class VisitBasedLoaderCallbacks extends CampaignRepresentationLoaderCallbacks<VisitBasedLoyaltyV1> {

    public VisitBasedLoaderCallbacks(@NonNull final CampaignProgressFragment fragment, final long campaignId) {
        // The request path becomes campaigns/{id}/visit_based_loyalty_v1, and the body is parsed
        // into VisitBasedLoyaltyV1.
        super(fragment, campaignId, "visit_based_loyalty_v1", VisitBasedLoyaltyV1.class);
    }

    @Override
    void show(@NonNull final VisitBasedLoyaltyV1 loaded) {
        // Reached only for non-null data while the fragment still has a view.
        fragment.onVisitBasedLoyalty(loaded, campaignId);
    }
}
