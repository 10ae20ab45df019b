/*
 * Loads a campaign's item-based loyalty standing through the shared base callbacks, then passes
 * each loaded result, with the campaign id, to the progress fragment.
 */
package com.meldelia.levelup.ui.component.rewards;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.campaign.ItemBasedLoyaltyV1;
import com.meldelia.levelup.ui.fragment.rewards.CampaignProgressFragment;

/**
 * Loads the campaign as {@code item_based_loyalty_v1} and shows it with
 * {@link CampaignProgressFragment#onItemBasedLoyalty}.
 */
public final class ItemBasedLoaderCallbacks extends CampaignRepresentationLoaderCallbacks<ItemBasedLoyaltyV1> {

    public ItemBasedLoaderCallbacks(@NonNull final CampaignProgressFragment fragment, final long campaignId) {
        // The request path becomes campaigns/{id}/item_based_loyalty_v1, and the body is parsed
        // into ItemBasedLoyaltyV1.
        super(fragment, campaignId, "item_based_loyalty_v1", ItemBasedLoyaltyV1.class);
    }

    @Override
    void show(@NonNull final ItemBasedLoyaltyV1 loaded) {
        // Reached only for non-null data while the fragment still has a view.
        fragment.onItemBasedLoyalty(loaded, campaignId);
    }
}
